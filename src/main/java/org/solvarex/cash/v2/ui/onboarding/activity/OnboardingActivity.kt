/*
 * Runs the onboarding flow, a three-page pager whose status bar colour and button title follow the
 * selected page. Its button steps forward and, on the last page, opens registration instead.
 * onCreate wires the pager first, then reads the view model's stored token and, when one is
 * present, jumps straight to HomeActivity through navigateTo. Page positions come from the
 * adapter's step constants, and the position checks below rely on them staying 0 to 2.
 */
package org.solvarex.cash.v2.ui.onboarding.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.databinding.ActivityOnboardingBinding
import org.solvarex.cash.v2.ui.authorization.registration.RegistrationActivity
import org.solvarex.cash.v2.ui.base.BaseViewModelActivity
import org.solvarex.cash.v2.ui.home.HomeActivity
import org.solvarex.cash.v2.ui.onboarding.activity.OnboardingPagerAdapter.Companion.FIRST_STEP
import org.solvarex.cash.v2.ui.onboarding.activity.OnboardingPagerAdapter.Companion.SECOND_STEP
import org.solvarex.cash.v2.ui.onboarding.activity.OnboardingPagerAdapter.Companion.THIRD_STEP

class OnboardingActivity : BaseViewModelActivity() {

    private lateinit var binding: ActivityOnboardingBinding
    private lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        binding.lifecycleOwner = this
        // Set once up front, because the page callback only recolours the bar when a page gets
        // selected.
        setStatusBarColor(FIRST_STEP)
        with(binding) {

            pager.adapter = OnboardingPagerAdapter(this@OnboardingActivity)
            pager.registerOnPageChangeCallback(onPageChanged())
            // The empty configuration gives the tabs no text, so the mediator only keeps the dot
            // count and the selected dot in step with the pager.
            TabLayoutMediator(tabDots, pager) { _, _ -> }.attach()

            next.setOnClickListener {
                // Positions run 0 to 2. From 1 a press moves to 2, and from 2 it opens
                // registration instead of advancing.
                if (pager.currentItem < THIRD_STEP) {
                    pager.currentItem = pager.currentItem + 1
                } else navigateToRegistration()
            }
        }

        // The token check comes after the pager setup, so a signed-in user still has the layout
        // built before being sent home.
        viewModel = ViewModelProvider(this).get(OnboardingViewModel::class.java).apply {
            provideUserStore(
                UserStore(
                    this@OnboardingActivity
                )
            )
            // An already stored token means the user is signed in
            if (userStore.token.isNullOrEmpty()) return@apply

            // Goes through this activity's override, whose "home" branch starts HomeActivity and
            // clears the task behind it.
            this@OnboardingActivity.navigateTo("home")
        }
    }

    /**
     * Keeps the status bar colour and button title in step with the selected page, whether it was
     * reached by a swipe or by the next button.
     */
    private fun onPageChanged() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setStatusBarColor(position)
            setButtonTitle(position)
        }
    }

    /**
     * Finishing here keeps Back from returning to onboarding once registration is open.
     */
    private fun navigateToRegistration() {
        startActivity(Intent(this, RegistrationActivity::class.java))
        finish()
    }

    /**
     * Only the last step (position 2) shows the start title. Positions 0 and 1 show the next
     * title.
     */
    private fun setButtonTitle(position: Int) {
        binding.next.text = getString(
            if (position != THIRD_STEP) R.string.onboarding_next_button_title
            else R.string.onboarding_start_button_title
        )
    }

    /**
     * Maps a pager position to its colour. Anything outside 0 to 2 throws, and the adapter's item
     * count of 3 keeps the pager within that range.
     */
    private fun setStatusBarColor(position: Int) {
        val statusBarColorResId = when (position) {
            FIRST_STEP -> R.color.status_bar_first
            SECOND_STEP -> R.color.status_bar_second
            THIRD_STEP -> R.color.status_bar_third
            else -> throw IllegalArgumentException("Invalid position $position")
        }
        window.statusBarColor = ContextCompat.getColor(this, statusBarColorResId)
    }

    /**
     * finishAffinity closes this activity and those below it with the same affinity, so Back from
     * home does not lead into onboarding. Every other target falls through to the base class.
     */
    override fun navigateTo(navigation: String) {
        if (navigation == "home") {
            startActivity(Intent(this, HomeActivity::class.java))
            finishAffinity()
        } else {
            super.navigateTo(navigation)
        }
    }

    /**
     * Errors appear as a short snackbar on the root view.
     */
    override fun showError(error: String) {
        Snackbar.make(binding.root, error, Snackbar.LENGTH_SHORT).show()
    }
}
