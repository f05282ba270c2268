/*
 * Maps each row type to the delegate that creates and binds its rows, so an adapter can find a
 * delegate from the view type it reads off its model list.
 */
package org.solvarex.cash.v2.ui.base.adapter.delegater

import android.util.SparseArray

import org.solvarex.cash.v2.ui.base.adapter.holder.BaseViewHolder
import org.solvarex.cash.v2.ui.base.adapter.model.TypeModel

class AdapterDelegateManager {

  private val delegateSparseArray =
    SparseArray<BaseDelegate<out TypeModel, out BaseViewHolder<out TypeModel>>>(0)

  fun getDelegate(viewType: Int): BaseDelegate<out TypeModel, out BaseViewHolder<out TypeModel>> {
    return delegateSparseArray[viewType] ?: throw IllegalArgumentException("Delegate with type $viewType isn't registered")
  }

  fun registerDelegate(delegate: BaseDelegate<out TypeModel, out BaseViewHolder<out TypeModel>>) {
    // When a delegate for this type is already registered, the new one is ignored and the first
    // stays.
    if (delegateSparseArray[delegate.type] == null) {
      delegateSparseArray.put(delegate.type, delegate)
    }
  }

  fun getItemViewType(position: Int, mainList: List<TypeModel>) = mainList[position].rowType

}
