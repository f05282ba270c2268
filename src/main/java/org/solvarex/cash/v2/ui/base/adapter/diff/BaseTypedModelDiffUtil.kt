/*
 * Treats two rows as the same item when both row type and row id match, and as unchanged when the
 * models are equal.
 */
package org.solvarex.cash.v2.ui.base.adapter.diff

open class BaseTypedModelDiffUtil : TypeModelDiffUtil() {
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].rowType ==
      newList[newItemPosition].rowType && oldList[oldItemPosition].rowId == newList[newItemPosition].rowId

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
    oldList[oldItemPosition] == newList[newItemPosition]
}
