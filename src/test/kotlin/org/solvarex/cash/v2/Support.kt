package org.solvarex.cash.v2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendStub
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.data.models.request.RegistrationRequest
import org.solvarex.cash.v2.data.network.login.NetAuthorizationRepository

/** The backend stand-in; touch it before the app's first request so that the app points at it. */
val backend: BackendStub = BackendStub.start()

/** Runs the main looper until the condition holds, while requests run on their own threads. */
fun waitUntil(condition: () -> Boolean) {
    // The limit is ten seconds. A condition that never holds throws IllegalStateException instead
    // of hanging the run.
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        // idle() runs only main-looper work, so the sleep gives request threads time to finish.
        Thread.sleep(5)
    }
    // One more idle runs whatever the satisfying request posted, before the caller inspects the
    // UI.
    shadowOf(Looper.getMainLooper()).idle()
}

fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
    // The backend must be started before the activity exists, so that the app's first request goes
    // to it.
    backend
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** The activity started next, or null. */
fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

/** Waits for the activity to start another one and gives its intent. */
fun Activity.awaitStarted(): Intent {
    var next: Intent? = null
    // started() removes the intent it returns, so the intent is kept the first time it is seen.
    waitUntil { started()?.also { next = it } != null }
    return next!!
}

/** The balance the tasks tab shows. */
fun Activity.balance() = findViewById<TextView>(R.id.balance).text.toString()

/** The text of the Snackbar shown in the activity, or null. */
fun Activity.snackbar(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    // The text is found by the Material library's snackbar view id, so this gives null when no
    // Snackbar is showing.
    return window.decorView.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}

/** Signs an account up through the app's repository and stores its token, as registration does. */
fun signUp(email: String, name: String = "Тест"): UserStore {
    backend
    val context = RuntimeEnvironment.getApplication()
    FirebaseApp.initializeApp(context)
    val store = UserStore(context)
    // blockingGet waits on this thread for the reply and rethrows a failed request.
    store.save(NetAuthorizationRepository(store).register(RegistrationRequest(name, email, "secret1", "secret1")).blockingGet())
    return store
}

/** Calls the stand-in in a third party's place: an ad network's reward callback or the portal's withdrawal. */
fun callBackend(method: String, path: String, email: String, amount: Int): Int {
    // The account must already exist in the backend, or the !! throws. The email is not sent; only
    // the account id is.
    val url = java.net.URL("${backend.url}$path?user_id=${backend.account(email)!!.id}&amount=$amount")
    return (url.openConnection() as java.net.HttpURLConnection).run {
        requestMethod = method
        // Reading responseCode sends the request. The connection is closed once the code is read.
        responseCode.also { disconnect() }
    }
}

/** An SMS-DELIVER PDU from +79001234567 carrying the text in UCS-2, as the radio hands it over. */
fun smsPdu(text: String): ByteArray {
    // UTF-16BE takes two bytes per character in the basic plane, so "Код 12345" gives 18 bytes.
    val body = text.toByteArray(Charsets.UTF_16BE)
    val head = intArrayOf(0x00, 0x04, 0x0B, 0x91, 0x97, 0x00, 0x21, 0x43, 0x65, 0xF7, 0x00, 0x08,
        0x62, 0x21, 0x21, 0x22, 0x00, 0x00, 0x00, body.size)
    // toByte() keeps only the low eight bits, so a body over 255 bytes gives a wrong length in the
    // head.
    return head.map { it.toByte() }.toByteArray() + body
}
