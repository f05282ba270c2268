/*
 * Backs an AutoCompleteTextView-style dropdown with a mutable list. Its rows are inflated through
 * data binding and filled in by the subclass's bindView. setItems replaces the list contents in
 * place and notifies observers, while getItems hands out a copy. The attached filter never narrows
 * the list; its only effect is turning a picked item back into display text through the convert
 * function.
 */
package org.solvarex.cash.v2.ui.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDropdownAdapter<T, B : ViewDataBinding>(
    private val items: MutableList<T>,
    convert: (T) -> String
) : BaseAdapter(), Filterable {

    private val filter = BaseFilter(convert)

    @get:LayoutRes
    abstract val layoutId: Int

    fun setItems(newItems: List<T>) {
        items.setAll(newItems)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Reuses the binding attached to a recycled row when there is one; a null convertView, or
        // one with no binding, falls back to inflating layoutId without attaching it to parent.
        val binding = convertView?.let { DataBindingUtil.getBinding<B>(it) } ?: DataBindingUtil.inflate(layoutInflater, layoutId, parent, false)
        bindView(items[position], binding)
        return binding.root
    }

    override fun getItem(position: Int): T? {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Equal items give equal hash codes, so duplicates in the list share one id.
        return items[position].hashCode().toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter = filter

    fun getItems(): List<T> {
        return items.toList()
    }

    private fun inflateView(parent: ViewGroup?) =
        LayoutInflater.from(parent?.context).inflate(layoutId, parent, false)

    fun <T> MutableCollection<T>.setAll(items: Collection<T>) {
        clear()
        addAll(items)
    }

    abstract fun bindView(data: T, binding: B)

    private class BaseFilter<T>(private val convert: (T) -> String) : Filter() {

        // Returns empty results and publishResults does nothing, so the popup always shows the
        // full items list.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            @Suppress("UNCHECKED_CAST")
            return convert(resultValue as T)
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // noop
        }
    }
}
