/*
 * A history list row for the TypeModel adapter that always reports row type 999.
 */
package org.solvarex.cash.v2.data.models.ui

import org.solvarex.cash.v2.ui.base.adapter.model.TypeModel

data class HistoryItem(
        val iconDrawable: Int,
        val colorRes: Int,
        val text: String,
        val date: String) : TypeModel {
    companion object {
        const val TYPE = 999
    }

    override val rowType : Int get() {
        return TYPE

    }
    /**
     * Concatenates date and text, so two entries with equal date and text get the same id.
     */
    override val rowId: String get() {
        return date + text
    }

    override fun nestedContent() : List<TypeModel>? {
        return super.nestedContent()
    }


}
