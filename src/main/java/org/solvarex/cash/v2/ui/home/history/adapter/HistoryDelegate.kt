package org.solvarex.cash.v2.ui.home.history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import org.solvarex.cash.v2.data.models.ui.HistoryItem
import org.solvarex.cash.v2.databinding.ItemHistoryBinding
import org.solvarex.cash.v2.ui.base.adapter.delegater.BaseDelegate
import org.solvarex.cash.v2.ui.base.adapter.model.TypeModel

/**
 * View type HistoryItem.TYPE must not clash with the id of any other delegate registered on the
 * same adapter.
 */
class HistoryDelegate : BaseDelegate<HistoryItem, HistoryHolder>(HistoryItem.TYPE) {

    override fun createViewHolder(parent: ViewGroup, mainList: List<TypeModel>): HistoryHolder {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryHolder(binding)
    }
}
