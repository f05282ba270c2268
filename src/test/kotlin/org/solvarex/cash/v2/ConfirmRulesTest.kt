/*
 * Checks three building blocks of the confirmation screen in isolation: the phone prefix adapter,
 * the Dropdown view from the phone dialog layout, and the SMS receiver that extracts the code.
 * Each test builds the object directly, drives it the way the framework would through getView,
 * filter, touch events or onReceive, and asserts what it produces, with no backend involved.
 */
package org.solvarex.cash.v2

import android.content.Intent
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.solvarex.cash.v2.ui.base.adapter.Dropdown
import org.solvarex.cash.v2.ui.confirm.MySMSBroadcastReceiver
import org.solvarex.cash.v2.ui.confirm.Prefix
import org.solvarex.cash.v2.ui.confirm.PrefixAdapter

@RunWith(RobolectricTestRunner::class)
class ConfirmRulesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun prefixAdapterShowsEveryPrefixAndPutsThePickedOneInTheField() {
        // A mutable list handed to the adapter, which later writes into this same list.
        val prefixes = mutableListOf(Prefix("7", R.drawable.ru), Prefix("380", R.drawable.ua))
        val adapter = PrefixAdapter(prefixes)
        val row = adapter.getView(1, null, FrameLayout(context))
        // Rows show the prefix with a leading plus next to its flag drawable, and the item id is
        // the prefix's hashCode.
        assertEquals("+380", row.findViewById<TextView>(R.id.text).text.toString())
        assertEquals(R.drawable.ua, shadowOf(row.findViewById<android.widget.ImageView>(R.id.icon).drawable).createdFromResId)
        assertEquals(prefixes[1].hashCode().toLong(), adapter.getItemId(1))

        // A query that matches nothing still leaves both prefixes, so the filter does not narrow
        // the list; its result string is the prefix with a plus.
        adapter.filter.filter("zzz")
        waitUntil { true }
        assertEquals(2, adapter.count)
        assertEquals("+7", adapter.filter.convertResultToString(prefixes[0]))

        var changes = 0
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() { changes++ }
        })
        // setItems replaces the contents of the list the adapter was given (the original prefixes
        // list now equals the new items) and notifies observers exactly once.
        adapter.setItems(listOf(Prefix("1", R.drawable.ru)))
        assertEquals(listOf(Prefix("1", R.drawable.ru)), prefixes)
        assertEquals(1, changes)
        assertEquals(1, adapter.count)
    }

    @Test
    fun dropdownOpensOnTouchTakesNoTypingAndNarrowsItsPopupByTheArrow() {
        // A bare Activity hosts the inflated phone dialog layout so that the Dropdown gets
        // measured and laid out.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_phone, null)
        activity.setContentView(root)
        waitUntil { true }
        val dropdown = root.findViewById<Dropdown>(R.id.spinner)
        // With no key listener the field takes no typing.
        assertNull(dropdown.keyListener)
        // The popup is narrower than the field by twice the end arrow drawable's width; for
        // example, a 300 px field with a 24 px arrow gets a 252 px popup.
        val arrow = dropdown.compoundDrawablesRelative[2]!!.bounds.width()
        assertTrue(arrow > 0)
        assertEquals(dropdown.width - 2 * arrow, dropdown.dropDownWidth)

        dropdown.setAdapter(PrefixAdapter(mutableListOf(Prefix("7", R.drawable.ru))))
        var picked = -1
        dropdown.onItemDropdownClickListener = android.widget.AdapterView.OnItemClickListener { _, _, position, _ -> picked = position }
        // A single ACTION_DOWN is enough to open the popup.
        dropdown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(dropdown.isPopupShowing)
        // An item click through the AutoCompleteTextView's own listener must be forwarded to
        // onItemDropdownClickListener with the same position.
        dropdown.onItemClickListener.onItemClick(null, null, 0, 0)
        assertEquals(0, picked)
    }

    @Test
    fun smsCodeIsTheLastFiveCharactersOfTheWholeMessage() {
        val codes = mutableListOf<String>()
        val receiver = MySMSBroadcastReceiver()
        receiver.initOTPListener(object : MySMSBroadcastReceiver.OTPReceiveListener {
            override fun onSmsReceived(sms: String) { codes += sms }
        })
        // Builds an intent with each part encoded as a separate PDU under the pdus extra, as a
        // multi-part SMS arrives.
        fun receive(action: String, vararg parts: String) =
            receiver.onReceive(context, Intent(action).putExtra("pdus", parts.map { smsPdu(it) }.toTypedArray<Any>()))

        // Parts are joined before the code is taken: "Код подтверждения: 12" plus "345" ends in
        // 12345. A four-character message yields nothing, and an intent with another action is
        // ignored.
        receive("android.provider.Telephony.SMS_RECEIVED", "Код подтверждения: 12", "345")
        receive("android.provider.Telephony.SMS_RECEIVED", "1234")
        receive("android.intent.action.VIEW", "Код 99999")
        assertEquals(listOf("12345"), codes)
    }
}
