/*
 * Fills one history row from a HistoryItem. The icon, text and date are copied straight from the
 * model, and the text colour is looked up from a resource.
 */
package org.solvarex.cash.v2.ui.home.history.adapter

import androidx.core.content.ContextCompat
import org.solvarex.cash.v2.data.models.ui.HistoryItem
import org.solvarex.cash.v2.databinding.ItemHistoryBinding
import org.solvarex.cash.v2.ui.base.adapter.holder.BaseViewHolder

class HistoryHolder(private val binding: ItemHistoryBinding) : BaseViewHolder<HistoryItem>(binding.root) {

    override fun onBind(model: HistoryItem) {
        binding.icon.setImageResource(model.iconDrawable)
        binding.text.text = model.text
        // model.colorRes is a resource id, so it is resolved to a colour int against the row's
        // context.
        binding.text.setTextColor(ContextCompat.getColor(binding.root.context, model.colorRes))
        binding.date.text = model.date
    }
}
