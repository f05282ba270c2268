/*
 * Keyboard helpers, null-default Boolean helpers and data-binding adapters that wire a Dropdown's
 * adapter and item-click listener from layout attributes.
 */
@file:JvmName("DropdownKt")

package org.solvarex.cash.v2.ui.base.adapter

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import androidx.databinding.BindingAdapter

fun Context.updateKeyboardState(hide: Boolean, focusView: View?) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (hide) {
        // Hiding uses focusView's window token, so a null view passes a null token.
        inputMethodManager.hideSoftInputFromWindow(focusView?.windowToken, 0)
    } else {
        inputMethodManager.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Boolean?.orTrue(): Boolean = this ?: true
fun Boolean?.orFalse(): Boolean = this ?: false

@BindingAdapter("app:dropdownAdapter")
fun setDropdownAdapter(dropdown: Dropdown, adapter: BaseDropdownAdapter<*, *>?) {
    dropdown.setAdapter(adapter)
}

@BindingAdapter("app:itemClickListener")
fun setItemClickListener(dropdown: Dropdown, onItemClickListener: AdapterView.OnItemClickListener) {
    // Stored rather than set directly, so Dropdown's own click handlers can forward to it and
    // still do their own focus handling.
    dropdown.onItemDropdownClickListener = onItemClickListener
}
