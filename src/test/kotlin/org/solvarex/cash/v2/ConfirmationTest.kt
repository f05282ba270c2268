/*
 * Covers the confirmation screen and the ad-reward buttons on the home screen, running the
 * activities against the in-process backend and the Tapjoy and AppLovin classes, whose static
 * fields count how often content was shown. Coins are credited by server-to-server calls through
 * callBackend before the user action, and the test then waits for the home screen's balance text
 * to show the new sum. Phone confirmation passes through the phone dialog, the code screen in
 * R.id.content and the SMS broadcast. The tests also check that this state survives back presses
 * and activity recreation.
 */
package org.solvarex.cash.v2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.tapjoy.Tapjoy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.solvarex.cash.v2.data.network.login.NetAuthorizationRepository
import org.solvarex.cash.v2.monetezation.Applovin
import org.solvarex.cash.v2.ui.base.adapter.Dropdown
import org.solvarex.cash.v2.ui.confirm.ConfirmActivity
import org.solvarex.cash.v2.ui.home.HomeActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfirmationTest {

    @Test
    fun confirmedUsersGetTheOfferWallOthersConfirmFirst() {
        val store = signUp("wall@example.org")
        val home = start(HomeActivity::class.java)
        waitUntil { home.balance() == "0 монет" }
        // An unconfirmed user tapping the Tapjoy button is sent to ConfirmActivity instead of the
        // offer wall.
        home.click(R.id.tapjoy)
        val confirm = home.awaitStarted()
        assertEquals(ConfirmActivity::class.java.name, confirm.component!!.className)

        // Once the account has a VK link and 300 coins are waiting, an OK result from
        // ConfirmActivity must show the offer wall once and reload the balance.
        NetAuthorizationRepository(store).confirmSocial("vkontakte", id = "9001").blockingGet()
        callBackend("GET", "s2s/tapjoy", "wall@example.org", 300)
        val shown = Tapjoy.shownPlacements.size
        shadowOf(home).receiveResult(confirm, Activity.RESULT_OK, null)
        waitUntil { home.balance() == "300 монет" }
        assertEquals(shown + 1, Tapjoy.shownPlacements.size)

        // A confirmed user goes straight to the offer wall: a second placement is shown, the extra
        // 200 coins make 500, and no activity is started.
        callBackend("GET", "s2s/tapjoy", "wall@example.org", 200)
        home.click(R.id.tapjoy)
        waitUntil { home.balance() == "500 монет" }
        assertEquals(shown + 2, Tapjoy.shownPlacements.size)
        assertNull(home.started())
    }

    @Test
    fun phoneConfirmationWithTheCodeFromTheSms() {
        signUp("phone@example.org")
        val activity = start(ConfirmActivity::class.java)
        val content = activity.findViewById<View>(R.id.content)

        // Opens the phone dialog, picks the second prefix (+380) from the dropdown popup, enters a
        // number and submits, returning once the code screen is visible.
        fun askCode() {
            activity.click(R.id.phone)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val spinner = dialog.findViewById<Dropdown>(R.id.spinner)!!
            waitUntil { true }
            spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            assertTrue(spinner.isPopupShowing)
            waitUntil { true }
            // The popup is a private field of AutoCompleteTextView, so reflection reaches it to
            // click an item as a user would.
            val popup = android.widget.AutoCompleteTextView::class.java.getDeclaredField("mPopup")
                .apply { isAccessible = true }.get(spinner) as android.widget.ListPopupWindow
            popup.performItemClick(1)
            assertEquals("+380", spinner.text.toString())
            // Once a prefix is chosen, the choose hint is hidden and that prefix's flag is shown.
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.choose)!!.visibility)
            assertEquals(R.drawable.ua, shadowOf(dialog.findViewById<ImageView>(R.id.icon)!!.drawable).createdFromResId)
            dialog.findViewById<EditText>(R.id.phone)!!.setText("501234567")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitUntil { content.visibility == View.VISIBLE }
        }

        askCode()
        // The SMS goes to the prefix joined with the number: +380 and 501234567 give
        // +380501234567.
        assertEquals("+380501234567", backend.sms.last().first)
        assertEquals("+380501234567", content.findViewById<TextView>(R.id.phone).text.toString())
        val timer = content.findViewById<TextView>(R.id.timer)
        // The countdown starts at two minutes, or 1:59 if a tick has already passed; after 55
        // seconds of main-looper time it reads 1:05 or 1:04.
        assertTrue(timer.text.matches(Regex("СМС будет доставлено в течении (2:00|1:59)")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55))
        assertTrue(timer.text.matches(Regex("СМС будет доставлено в течении 1:0[45]")))

        val smsCount = backend.sms.size
        // An empty code must not be sent, so no snackbar appears.
        activity.click(R.id.send)
        Thread.sleep(100)
        waitUntil { true }
        assertNull(activity.snackbar())
        // A wrong code is sent and rejected with the invalid-code message.
        content.findViewById<EditText>(R.id.code).setText("abcde")
        activity.click(R.id.send)
        waitUntil { activity.snackbar() != null }
        assertEquals("Неверный код", activity.snackbar())

        // Back removes the code fragment and hides the content container.
        activity.onBackPressed()
        waitUntil { activity.supportFragmentManager.fragments.isEmpty() }
        assertEquals(View.GONE, content.visibility)

        askCode()
        // Asking again sends exactly one more SMS.
        assertEquals(smsCount + 1, backend.sms.size)
        // The backend's SMS text is broadcast as a system SMS, and the receiver must fill the code
        // field with its last five characters.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("android.provider.Telephony.SMS_RECEIVED")
            .putExtra("pdus", arrayOf<Any>(smsPdu(backend.sms.last().second))))
        waitUntil { true }
        val code = content.findViewById<EditText>(R.id.code)
        assertEquals(backend.sms.last().second.takeLast(5), code.text.toString())
        activity.click(R.id.send)
        // Sending the correct code finishes the activity with RESULT_OK.
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun codeScreenSurvivesRecreationDuringAndAfterTheRequest() {
        signUp("turn@example.org")
        val controller = Robolectric.buildActivity(ConfirmActivity::class.java).setup()
        controller.get().click(R.id.phone)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Passing false skips filtering, so the prefix is set without opening the popup.
        dialog.findViewById<Dropdown>(R.id.spinner)!!.setText("+7", false)
        dialog.findViewById<EditText>(R.id.phone)!!.setText("9001234567")
        // The submit, a main-looper pass and a recreation all happen while the test holds the
        // backend's monitor; the new activity must still show the code screen once the request
        // completes.
        synchronized(backend) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            controller.recreate()
        }
        val content = controller.get().findViewById<View>(R.id.content)
        waitUntil { content.visibility == View.VISIBLE }
        assertEquals("+79001234567", content.findViewById<TextView>(R.id.phone).text.toString())
        // A second recreation after the request must restore exactly one fragment, not a
        // duplicate, and keep the content visible.
        controller.recreate()
        waitUntil { true }
        assertEquals(1, controller.get().supportFragmentManager.fragments.size)
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.content).visibility)
    }

    @Test
    fun socialConfirmationAndAnAccountLinkedElsewhere() {
        // VK id 4444 is linked to another account before the second user signs up.
        NetAuthorizationRepository(signUp("owner@example.org")).confirmSocial("vkontakte", id = "4444").blockingGet()
        signUp("second@example.org")
        val activity = start(ConfirmActivity::class.java)
        activity.click(R.id.vk)
        shadowOf(activity).receiveResult(activity.awaitStarted(), Activity.RESULT_OK, Intent()
            .putExtra("access_token", "vk").putExtra("user_id", 4444))
        // Linking the same VK id again is refused with a message, and the activity stays open.
        waitUntil { activity.snackbar() != null }
        assertEquals("Этот аккаунт уже привязан", activity.snackbar())
        assertFalse(activity.isFinishing)

        // A Facebook link for this account succeeds, finishes with RESULT_OK and stores the token
        // on the backend account.
        activity.click(R.id.facebook)
        shadowOf(activity).receiveResult(activity.awaitStarted(), Activity.RESULT_OK, Intent()
            .putExtra("access_token", "fb-second").putExtra("user_id", "2"))
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("fb-second", backend.account("second@example.org")!!.facebook)
    }

    @Test
    fun applovinVideoAfterTheNoticeUpToTheDailyLimit() {
        signUp("video@example.org")
        val home = start(HomeActivity::class.java)
        waitUntil { home.balance() == "0 монет" }
        // Baseline of the AppLovin shown counter, so later checks compare against it.
        val shown = AppLovinIncentivizedInterstitial.shown
        callBackend("GET", "s2s/applovin", "video@example.org", 50)
        // The first tap shows a notice dialog, and the video plays only after its positive button.
        home.click(R.id.applovin)
        val notice = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Монеты добавляются на счёт в течении 10 секунд после просмотра", shadowOf(notice).message)
        notice.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { home.balance() == "50 монет" }
        assertEquals(shown + 1, AppLovinIncentivizedInterstitial.shown)

        // A second tap plays the video straight away; the latest dialog is still the first notice,
        // so no new one was shown.
        home.click(R.id.applovin)
        waitUntil { AppLovinIncentivizedInterstitial.shown == shown + 2 }
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog())

        // Nineteen one-coin credits on top of the first 50 give 69, read after a reload through
        // the icon.
        repeat(19) { callBackend("GET", "s2s/applovin", "video@example.org", 1) }
        home.click(R.id.icon)
        waitUntil { home.balance() == "69 монет" }
        // With the daily limit reached, the tap shows the limit message, plays no video and leaves
        // the button enabled.
        home.click(R.id.applovin)
        waitUntil { home.snackbar() != null }
        assertEquals(Applovin.limit().message, home.snackbar())
        assertEquals(shown + 2, AppLovinIncentivizedInterstitial.shown)
        assertTrue(home.findViewById<View>(R.id.applovin).isEnabled)
    }
}
