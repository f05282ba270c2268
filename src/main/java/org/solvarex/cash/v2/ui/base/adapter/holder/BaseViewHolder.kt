/*
 * Row holder that subclasses fill from a model of type M.
 */
package org.solvarex.cash.v2.ui.base.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<M>(itemView: View) : RecyclerView.ViewHolder(itemView) {
  abstract fun onBind(model: M)
}
