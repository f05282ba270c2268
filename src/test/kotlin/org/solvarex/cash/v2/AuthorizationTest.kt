package org.solvarex.cash.v2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.ui.authorization.registration.RegistrationActivity
import org.solvarex.cash.v2.ui.home.HomeActivity

@RunWith(RobolectricTestRunner::class)
class AuthorizationTest {
    private val store get() = UserStore(RuntimeEnvironment.getApplication())

    @Test
    fun registrationStoresTokenAndOpensHome() {
        val activity = start(RegistrationActivity::class.java)
        activity.type(R.id.name, "Анна")
        activity.type(R.id.email, "anna@example.org")
        activity.type(R.id.password, "secret1")
        activity.click(R.id.register)
        var next: android.content.Intent? = null
        waitUntil { activity.started()?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertNotNull(store.token)
        assertEquals("Анна", backend.account("anna@example.org")!!.name)
    }
}
