/*
 * Row model giving its view type, id and optional nested rows.
 */
package org.solvarex.cash.v2.ui.base.adapter.model

interface TypeModel {
  val rowType: Int
  fun nestedContent(): List<TypeModel>? = null
  val rowId: String
}
