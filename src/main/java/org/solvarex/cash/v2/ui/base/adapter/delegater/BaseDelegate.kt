/*
 * Base for per-row-type delegates. The subclass creates the holder, and the public entry points
 * cast the model and holder to the delegate's own types before binding, payload binding or
 * detaching.
 */
package org.solvarex.cash.v2.ui.base.adapter.delegater

import android.view.ViewGroup

import org.solvarex.cash.v2.ui.base.adapter.holder.BaseViewHolder
import org.solvarex.cash.v2.ui.base.adapter.model.TypeModel

abstract class BaseDelegate<M : TypeModel, VH : BaseViewHolder<M>>(val type: Int) {
  abstract fun createViewHolder(parent: ViewGroup, mainList: List<TypeModel>): VH

  fun <T : TypeModel> onBindView(model: T, holder: BaseViewHolder<out TypeModel>) {
    bindView(model as M, holder as VH)
  }

  fun <T : TypeModel> onBindView(model: T, holder: BaseViewHolder<out TypeModel>, payloads: MutableList<Any>) {
    bindPayloads(model as M, holder as VH, payloads)
  }

  fun <T : TypeModel> onViewDetached(model: T, holder: BaseViewHolder<out TypeModel>) {
    onDetach(model as M, holder as VH)
  }

  private fun bindView(model: M, holder: VH) {
    // The holder fills its views first, then the subclass hook adds extra binding.
    holder.onBind(model)
    bindAdditional(model, holder)
  }

  open fun bindAdditional(model: M, holder: VH) {}

  /**
   * Empty by default, so a payload update binds nothing unless a subclass overrides this.
   */
  open fun bindPayloads(model: M, holder: VH, payloads: MutableList<Any>) {}

  open fun onDetach(model: M, holder: VH) {}
}
