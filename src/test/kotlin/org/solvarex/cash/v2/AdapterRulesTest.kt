/*
 * Robolectric tests for HistoryAdapter. The first test records which RecyclerView notifications
 * three successive list updates produce and checks the list that remains. The second checks that a
 * history row binds its text, and that an item with a row type the adapter does not handle cannot
 * get a view holder.
 */
package org.solvarex.cash.v2

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.solvarex.cash.v2.data.models.ui.HistoryItem
import org.solvarex.cash.v2.ui.base.adapter.model.TypeModel
import org.solvarex.cash.v2.ui.home.history.adapter.HistoryAdapter

@RunWith(RobolectricTestRunner::class)
class AdapterRulesTest {

    /**
     * Rows share an icon, and the colour defaults to the income colour unless a test overrides it.
     */
    private fun row(text: String, date: String, color: Int = R.color.color_income) =
        HistoryItem(R.drawable.ic_income, color, text, date)

    @Test
    fun updatesAreDiffedByRowTypeIdAndContent() {
        val adapter = HistoryAdapter()
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { events += "insert $start $count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "remove $start $count" }
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { events += "change $start $count" }
        })
        val first = row("10.0 монет", "d1")
        val second = row("20.0 монет", "d2")
        adapter.updateList(listOf(first, second))
        // Only the second row's colour differs from the previous list, and the expected events
        // record this as a change at position 1.
        adapter.updateList(listOf(first, second.copy(colorRes = R.color.color_expense)))
        // Changing the date makes the second row count as a different item: the expected events
        // show it removed and reinserted rather than changed.
        adapter.updateList(listOf(first, second.copy(date = "d3")))
        // The events build up across all three updates; the first update fills an empty adapter,
        // hence "insert 0 2".
        assertEquals(listOf("insert 0 2", "change 1 1", "remove 1 1", "insert 1 1"), events)
        assertEquals(listOf(first, second.copy(date = "d3")), adapter.list)
    }

    @Test
    fun rowsNeedARegisteredDelegate() {
        val adapter = HistoryAdapter()
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The holder is created before the list is filled; binding position 0 afterwards must
        // still set the row's text.
        val holder = adapter.createViewHolder(parent, HistoryItem.TYPE)
        adapter.updateList(listOf(row("5.0 монет", "d1")))
        adapter.bindViewHolder(holder, 0)
        assertEquals("5.0 монет", (holder.itemView.findViewById<android.widget.TextView>(R.id.text)).text.toString())

        val other = object : TypeModel {
            override val rowType = 1
            override val rowId = "x"
        }
        // Replacing the list with an item of row type 1 checks that getItemViewType reports the
        // item's own rowType.
        adapter.updateList(listOf(other))
        val type = adapter.getItemViewType(0)
        assertEquals(1, type)
        // onCreateViewHolder is called directly with type 1 and must fail with
        // IllegalArgumentException, since no delegate handles that type.
        assertThrows(IllegalArgumentException::class.java) { adapter.onCreateViewHolder(parent, type) }
    }
}
