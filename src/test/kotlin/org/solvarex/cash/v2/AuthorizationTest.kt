/*
 * Drives the sign-up, e-mail login, social login and token refresh flows end to end under
 * Robolectric, against the in-process backend object and the real UserStore. Each test starts an
 * activity, fills fields and clicks by view id, then waits for the next started intent, a snackbar
 * text or a dialog state. Several tests call signUp and then store.clear(), so an account exists
 * on the backend but no token is held locally. Token checks read through UserStore instances built
 * on the application context, so they see what the activities saved.
 */
package org.solvarex.cash.v2

import android.app.Activity
import android.content.Intent
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.data.models.response.AuthResponse
import org.solvarex.cash.v2.data.network.login.NetAuthorizationRepository
import org.solvarex.cash.v2.ui.authorization.login.LoginActivity
import org.solvarex.cash.v2.ui.authorization.registration.RegistrationActivity
import org.solvarex.cash.v2.ui.home.HomeActivity
import org.solvarex.cash.v2.ui.onboarding.activity.OnboardingActivity
import retrofit2.HttpException
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class AuthorizationTest {
    /**
     * A getter rather than a stored value: each read builds a new UserStore on the application
     * context, which sees tokens written through any other instance, as
     * storeSharesTheTokenAndEndsTheSessionOnce checks.
     */
    private val store get() = UserStore(RuntimeEnvironment.getApplication())

    @Test
    fun registrationStoresTokenAndOpensHomeBehindProgress() {
        val activity = start(RegistrationActivity::class.java)
        activity.type(R.id.name, "Анна")
        activity.type(R.id.email, "anna@example.org")
        activity.type(R.id.password, "secret1")
        // The click and the wait for the progress dialog both run while this test holds the
        // backend's monitor, so the dialog must be found showing before the block ends; the home
        // screen is only awaited after it.
        synchronized(backend) {
            activity.click(R.id.register)
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        }
        assertEquals(HomeActivity::class.java.name, activity.awaitStarted().component!!.className)
        // By the time HomeActivity has been started, the latest dialog must already be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNotNull(store.token)
        assertEquals("Анна", backend.account("anna@example.org")!!.name)
    }

    @Test
    fun registrationErrors() {
        signUp("taken@example.org")
        store.clear()
        val activity = start(RegistrationActivity::class.java)
        activity.type(R.id.email, "new@example.org")
        activity.type(R.id.password, "secret1")
        // The name field is still empty, so the form must be rejected locally with the
        // fill-all-fields text.
        activity.click(R.id.register)
        assertEquals("Заполните все поля", activity.snackbar())
        // The pause gives any request that was wrongly sent time to arrive before checking that no
        // account was created.
        Thread.sleep(100)
        assertNull(backend.account("new@example.org"))

        activity.type(R.id.name, "Борис")
        activity.type(R.id.email, "taken@example.org")
        activity.click(R.id.register)
        // Waits for the snackbar to change from the local validation text to the server's answer.
        waitUntil { activity.snackbar() != "Заполните все поля" }
        assertEquals("Такое значение поля e-mail уже существует.", activity.snackbar())
        assertNull(store.token)
    }

    @Test
    fun loginWithEmailAndPassword() {
        signUp("vera@example.org")
        store.clear()
        val registration = start(RegistrationActivity::class.java)
        // The login button on the registration screen opens LoginActivity rather than logging in.
        registration.click(R.id.login)
        assertEquals(LoginActivity::class.java.name, registration.started()!!.component!!.className)

        // Captures records logged under OkHttpClient's class name; the list is guarded because
        // publish can run on whichever thread performs the request.
        val logged = mutableListOf<String>()
        val log = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { synchronized(logged) { logged += record.message } }
            override fun flush() {}
            override fun close() {}
        }
        log.addHandler(handler)
        val activity = start(LoginActivity::class.java)
        try {
            activity.type(R.id.email, "vera@example.org")
            // A wrong password for an existing account must produce the generic credentials
            // message.
            activity.type(R.id.password, "wrong12")
            activity.click(R.id.login)
            waitUntil { activity.snackbar() != null }
            assertEquals("Неверный e-mail или пароль", activity.snackbar())

            activity.type(R.id.password, "secret1")
            activity.click(R.id.login)
            assertEquals(HomeActivity::class.java.name, activity.awaitStarted().component!!.className)
        } finally {
            // The logger is process-wide, so the handler is removed in finally to stop it
            // collecting records in later tests even when an assertion fails.
            log.removeHandler(handler)
        }
        assertNotNull(store.token)
        synchronized(logged) {
            // Requests must be logged, yet no logged line may contain either password or the token
            // just saved.
            assertTrue(logged.any { it.startsWith("--> POST") })
            assertFalse(logged.any { "secret1" in it || "wrong12" in it || store.token!! in it })
        }
    }

    @Test
    fun facebookLoginAndCancel() {
        val activity = start(RegistrationActivity::class.java)
        activity.click(R.id.login_fb)
        val page = activity.awaitStarted()
        // The Facebook login page is an activity with this action; its result is fed back through
        // Robolectric's activity shadow.
        assertEquals("com.facebook.stub.LOGIN", page.action)
        shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, null)
        // The pause lets the cancelled result be handled before checking that it ended silently,
        // with no snackbar and no further activity.
        Thread.sleep(100)
        assertNull(activity.snackbar())
        assertNull(activity.started())

        activity.click(R.id.login_fb)
        val again = activity.awaitStarted()
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK,
            Intent().putExtra("access_token", "fb-token-7").putExtra("user_id", "7"))
        assertEquals(HomeActivity::class.java.name, activity.awaitStarted().component!!.className)
        assertTrue(NetAuthorizationRepository(store).getUser().blockingGet().confirmedFacebook)
    }

    @Test
    fun vkLoginAsksForTheFullName() {
        val activity = start(RegistrationActivity::class.java)
        activity.click(R.id.login_vk)
        val page = activity.awaitStarted()
        assertEquals("com.vk.stub.AUTH", page.action)
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, Intent().putExtra("access_token", "vk-token")
            .putExtra("user_id", 555).putExtra("first_name", "Иван").putExtra("last_name", "Петров"))
        assertEquals(HomeActivity::class.java.name, activity.awaitStarted().component!!.className)
        val user = NetAuthorizationRepository(store).getUser().blockingGet()
        assertEquals("Иван Петров", user.name)
        assertTrue(user.confirmedVk)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() {
        val store = signUp("gleb@example.org", "Глеб")
        val expired = store.token!!
        // backend.expire invalidates the saved token, so getUser can only succeed after a refresh
        // and a retried request, leaving a different token in the store.
        backend.expire(expired)
        assertEquals("Глеб", NetAuthorizationRepository(store).getUser().blockingGet().name)
        assertNotNull(store.token)
        assertFalse(store.token == expired)
    }

    @Test
    fun refusedRefreshLogsOutOnce() {
        signUp("dina@example.org")
        val store = store
        backend.expire(store.token!!)
        // The real token is expired and then replaced by one the backend does not know, so the
        // refresh attempt is refused.
        store.save(AuthResponse("unknown", "bearer", 60))
        val home = start(HomeActivity::class.java)
        // A refused refresh sends the user to onboarding and finishes the home screen.
        assertEquals(OnboardingActivity::class.java.name, home.awaitStarted().component!!.className)
        waitUntil { home.isFinishing }
        // The pause and the main-looper idle let any second logout reach the UI; no further
        // activity may be started, so the logout happens just once.
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(home.started())
        assertNull(store.token)

        // With no token stored, or a refresh refused, the 401 comes back at once.
        val error = NetAuthorizationRepository(store).getUser().test().await().errors().single()
        assertEquals(401, (error as HttpException).code())
        store.save(AuthResponse("unknown", "bearer", 60))
        val refused = NetAuthorizationRepository(store).getUser().test().await().errors().single()
        // The refused refresh surfaces wrapped, so the cause chain is walked to its last element
        // to find the 401.
        assertEquals(401, (generateSequence(refused) { it.cause }.last() as HttpException).code())
    }
}
