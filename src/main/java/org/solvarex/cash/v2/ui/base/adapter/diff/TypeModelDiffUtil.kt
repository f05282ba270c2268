/*
 * Holds the old and new lists for a DiffUtil comparison. setData must run before diffing, or the
 * size getters throw on the uninitialized lists.
 */
package org.solvarex.cash.v2.ui.base.adapter.diff

import androidx.recyclerview.widget.DiffUtil

import org.solvarex.cash.v2.ui.base.adapter.model.TypeModel

abstract class TypeModelDiffUtil : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldList.size

  override fun getNewListSize(): Int = newList.size

  protected lateinit var oldList: List<TypeModel>
  protected lateinit var newList: List<TypeModel>

  fun setData(oldList: List<TypeModel>, newList: List<TypeModel>) {
    this.oldList = oldList
    this.newList = newList
  }
}
