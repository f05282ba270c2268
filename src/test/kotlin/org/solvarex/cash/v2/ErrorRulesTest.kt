/*
 * Checks how errors become the text shown to the user: each throwable goes through
 * OnboardingViewModel.handleError, and the text is read back from errorLiveData after the main
 * looper drains. The tests cover 422 bodies with field errors, unreadable bodies, network
 * failures, the app's own message exceptions, cancellations and ad network failures. A last test
 * checks that separate UserStore instances share one token and signal expiry once.
 */
package org.solvarex.cash.v2

import android.app.Activity
import android.os.Looper
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.tapjoy.Tapjoy
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.data.models.response.AuthResponse
import org.solvarex.cash.v2.data.network.base.RetrofitRepository
import org.solvarex.cash.v2.monetezation.Applovin
import org.solvarex.cash.v2.monetezation.TapjoyClient
import org.solvarex.cash.v2.ui.base.Cancel
import org.solvarex.cash.v2.ui.onboarding.activity.OnboardingViewModel
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class ErrorRulesTest {
    /**
     * Fallback text expected whenever no message can be read from an error.
     */
    private val default = "Произошла ошибка, проверьте Интернет соеденение"

    /**
     * A fresh view model per call, so no earlier error lingers in errorLiveData; idling the main
     * looper lets a posted value arrive before it is read.
     */
    private fun message(error: Throwable): String? = OnboardingViewModel().run {
        handleError(error)
        shadowOf(Looper.getMainLooper()).idle()
        errorLiveData.value
    }

    /**
     * Wraps a body in an HttpException with status 422 and a JSON content type.
     */
    private fun http(body: String) =
        HttpException(Response.error<Any>(422, ResponseBody.create(MediaType.parse("application/json"), body)))

    @Test
    fun serverErrorsShowTheFirstMessageInFieldOrder() {
        val all = listOf("name" to "n", "email" to "e", "password" to "w", "phone" to "p")
        // Field errors win over the top-level message and are tried in the order name, email,
        // password, phone. The first entry of the first non-empty list is used: dropping name and
        // email leaves password first, giving w, while the empty name list is skipped.
        for (first in all.indices) {
            val fields = all.drop(first).joinToString(",") { (field, text) -> "\"$field\":[\"$text\",\"x\"]" }
            assertEquals(all[first].second, message(http("""{"errors":{"message":"m","name":[],$fields}}""")))
        }
        // With only empty field lists, the top-level message m is used.
        assertEquals("m", message(http("""{"errors":{"email":[],"message":"m"}}""")))
    }

    @Test
    fun unreadableErrorsAndNetworkFailuresShowTheDefaultText() {
        // An empty errors object, a body without errors, a non-JSON body and a connection failure
        // all give the default text.
        assertEquals(default, message(http("""{"errors":{}}""")))
        assertEquals(default, message(http("""{"message":"Unauthenticated."}""")))
        assertEquals(default, message(http("<html>")))
        assertEquals(default, message(ConnectException("refused")))
    }

    @Test
    fun ownTextsPassAsTheyAreAndCancelShowsNothing() {
        // ExceptionMessage text passes through unchanged, while Cancel sets no text at all.
        assertEquals("Этот аккаунт уже привязан", message(RetrofitRepository.ExceptionMessage("Этот аккаунт уже привязан")))
        assertNull(message(Cancel("cancelled")))
    }

    @Test
    fun adNetworkFailuresShowTheirTexts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // showOffer emits the failure as its value, which is then mapped; the static Tapjoy flags
        // are reset in finally so later checks start online, with content and no request error.
        fun tapjoy(setUp: () -> Unit) = try {
            setUp()
            message(TapjoyClient(activity).showOffer(activity, "1").blockingGet()!!)
        } finally {
            Tapjoy.online = true
            Tapjoy.contentAvailable = true
            Tapjoy.requestError = null
        }
        assertEquals("Tapjoy недоступен", tapjoy { Tapjoy.online = false })
        assertEquals("В данный момент нет предложений для Tapjoy", tapjoy { Tapjoy.contentAvailable = false })
        // The request error text is appended to the load failure text.
        assertEquals("Не удалось загрузить. Ошибка: timeout", tapjoy { Tapjoy.requestError = "timeout" })

        // With fill off, Applovin.show emits its error, whose message must come through unchanged;
        // fill is restored in finally.
        AppLovinIncentivizedInterstitial.fill = false
        try {
            assertEquals(Applovin.error().message, message(Applovin(activity).show().blockingGet()!!))
        } finally {
            AppLovinIncentivizedInterstitial.fill = true
        }
    }

    @Test
    fun storeSharesTheTokenAndEndsTheSessionOnce() {
        val context = RuntimeEnvironment.getApplication()
        // Subscribed before any save: after one save and two clears through separate instances,
        // the token is gone and expiry was signalled once, not once per clear.
        val expired = UserStore(context).getTokenExpired().test()
        UserStore(context).save(AuthResponse("t1", "bearer", 60))
        assertEquals("t1", UserStore(context).getToken())
        UserStore(context).clear()
        UserStore(context).clear()
        assertNull(UserStore(context).token)
        expired.assertValueCount(1)
    }
}
