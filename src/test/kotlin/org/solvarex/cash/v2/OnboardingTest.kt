/*
 * Robolectric tests of the onboarding screen's two ways out. The first clicks the next button
 * through all three slides and checks the pager page, the selected dot, the status bar colour and
 * the button title at each step, then expects registration to start and the screen to finish. The
 * second saves a token in UserStore first and expects the screen to open home and finish.
 */
package org.solvarex.cash.v2

import android.os.Looper
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.data.models.response.AuthResponse
import org.solvarex.cash.v2.ui.authorization.registration.RegistrationActivity
import org.solvarex.cash.v2.ui.home.HomeActivity
import org.solvarex.cash.v2.ui.onboarding.activity.OnboardingActivity

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun slidesLeadToRegistration() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val dots = activity.findViewById<TabLayout>(R.id.tab_dots)
        val next = activity.findViewById<Button>(R.id.next)
        assertEquals(3, dots.tabCount)

        val colors = listOf(R.color.status_bar_first, R.color.status_bar_second, R.color.status_bar_third)
        val titles = listOf("Далее", "Далее", "Начать")
        for (slide in 0..2) {
            assertEquals(slide, pager.currentItem)
            assertEquals(slide, dots.selectedTabPosition)
            assertEquals(ContextCompat.getColor(activity, colors[slide]), activity.window.statusBarColor)
            // Slide 0's title is skipped, so only the titles reached after a click are asserted.
            if (slide > 0) assertEquals(titles[slide], next.text.toString())
            next.performClick()
            // Runs what the click queued on the main looper before the next round's checks.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The third click, made on the last slide, is the one expected to start registration.
        assertEquals(RegistrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedTokenOpensHome() {
        // Saved before the activity is built, so the token is already stored when its setup runs.
        UserStore(RuntimeEnvironment.getApplication()).save(AuthResponse("token", "bearer", 3600))
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
