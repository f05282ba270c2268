package org.solvarex.cash.v2.ui.confirm

import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.databinding.ItemPrefixBinding
import org.solvarex.cash.v2.ui.base.adapter.BaseDropdownAdapter

/**
 * Phone prefixes with their flags; a picked prefix is put in the field as "+prefix".
 */
class PrefixAdapter(val data: MutableList<Prefix>) :
    BaseDropdownAdapter<Prefix, ItemPrefixBinding>(data, { "+" + it.prefix }) {

    override val layoutId = R.layout.item_prefix

    override fun bindView(data: Prefix, binding: ItemPrefixBinding) {
        binding.icon.setImageResource(data.drawableRes)
        // Same "+prefix" form as the text put in the field, so row and field read alike. Prefix 44
        // shows as "+44".
        binding.text.text = "+" + data.prefix
    }
}
