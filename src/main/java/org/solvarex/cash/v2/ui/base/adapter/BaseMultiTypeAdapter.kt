/*
 * Drives a RecyclerView of mixed TypeModel rows by routing each step to a delegate chosen by view
 * type from AdapterDelegateManager. Subclasses register delegates, and the manager maps a position
 * in mainList to a view type. Create, bind and detach calls are all forwarded to the matching
 * delegate. updateList changes the contents by diffing old against new and dispatching
 * fine-grained change events.
 */
package org.solvarex.cash.v2.ui.base.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import org.solvarex.cash.v2.ui.base.adapter.delegater.AdapterDelegateManager
import org.solvarex.cash.v2.ui.base.adapter.delegater.BaseDelegate
import org.solvarex.cash.v2.ui.base.adapter.diff.BaseTypedModelDiffUtil
import org.solvarex.cash.v2.ui.base.adapter.diff.TypeModelDiffUtil
import org.solvarex.cash.v2.ui.base.adapter.holder.BaseViewHolder
import org.solvarex.cash.v2.ui.base.adapter.model.TypeModel

abstract class BaseMultiTypeAdapter protected constructor() : RecyclerView.Adapter<BaseViewHolder<out TypeModel>>() {

    open val diffUtil: TypeModelDiffUtil = BaseTypedModelDiffUtil()
    private val delegateManager = AdapterDelegateManager()
    protected val mainList = mutableListOf<TypeModel>()
    /**
     * A read-only view of mainList rather than a copy, so it reflects later updates.
     */
    val list: List<TypeModel> get() = mainList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out TypeModel> {
        return delegateManager.getDelegate(viewType).createViewHolder(parent, mainList)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<out TypeModel>, position: Int) {
        delegateManager.getDelegate(holder.itemViewType).onBindView(mainList[position], holder)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<out TypeModel>, position: Int, payloads: MutableList<Any>) {
        val delegate = delegateManager.getDelegate(holder.itemViewType)
        val model = mainList[position]

        // Non-empty payloads go to the delegate's partial-bind overload; an empty list falls back
        // to the base implementation, which does a full bind through the two-argument
        // onBindViewHolder.
        if (payloads.size > 0) {
            delegate.onBindView(model, holder, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<out TypeModel>) {
        // A holder detached after its item was removed reports NO_POSITION, and indexing mainList
        // with it would throw.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            delegateManager.getDelegate(holder.itemViewType).onViewDetached(mainList[holder.adapterPosition], holder)
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemCount(): Int {
        return mainList.size
    }

    override fun getItemViewType(position: Int): Int {
        return delegateManager.getItemViewType(position, mainList)
    }

    open fun updateList(newList: List<TypeModel>) {
        diffUtil.setData(mainList, newList)
        // The diff runs while mainList still holds the old items, with move detection off so moved
        // rows surface as removals plus insertions; updates are dispatched only after the swap so
        // rebinding reads the new rows.
        val result = DiffUtil.calculateDiff(diffUtil, false)

        mainList.run {
            clear()
            addAll(newList)
        }

        result.dispatchUpdatesTo(this)
    }

    protected fun registerDelegate(delegate: BaseDelegate<out TypeModel, out BaseViewHolder<out TypeModel>>) {
        delegateManager.registerDelegate(delegate)
    }

    protected fun registerDelegates(delegates: List<BaseDelegate<out TypeModel, out BaseViewHolder<out TypeModel>>>) {
        for (delegate in delegates) {
            delegateManager.registerDelegate(delegate)
        }
    }

    protected fun getDelegate(viewType: Int): BaseDelegate<out TypeModel, out BaseViewHolder<out TypeModel>> {
        return delegateManager.getDelegate(viewType)
    }
}
