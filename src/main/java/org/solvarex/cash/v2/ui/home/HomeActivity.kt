/*
 * Main screen host. It loads the user's data through HomeViewModel on creation, switches fragments
 * by tab position, and on "log_out" opens onboarding and finishes the task's activities. Errors
 * from the view model appear as snackbars, and other navigation strings go to the base activity.
 */
package org.solvarex.cash.v2.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.databinding.ActivityHomeBinding
import org.solvarex.cash.v2.ui.base.BaseViewModelActivity
import org.solvarex.cash.v2.ui.home.history.HistoryFragment
import org.solvarex.cash.v2.ui.home.info.InfoFragment
import org.solvarex.cash.v2.ui.home.tasks.TasksFragment
import org.solvarex.cash.v2.ui.onboarding.activity.OnboardingActivity

/**
 * Tasks, history and info tabs. All three fragments stay added and are switched with show and
 * hide, so each keeps its state.
 */
class HomeActivity : BaseViewModelActivity() {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var viewModel: HomeViewModel
    /**
     * The list order must match the tab order in the layout, since showTab picks a fragment by tab
     * position; position 1 shows the history fragment.
     */
    private val tabs = listOf(TasksFragment.newInstance(), HistoryFragment.newInstance(), InfoFragment.newInstance())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        binding.lifecycleOwner = this
        viewModel = getViewModel()
        observeViewModel(viewModel)

        tabs.forEach { add(it) }
        // Tab 0 is shown directly because the listener is attached only afterwards, so no
        // selection event arrives for the first tab.
        showTab(0)
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only a selection switches fragments; reselecting the current tab does nothing.
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // This runs on every onCreate, including one after a configuration change.
        viewModel.loadUserData()
    }

    private fun showTab(position: Int) {
        supportFragmentManager.beginTransaction().apply {
            // One transaction shows the chosen fragment and hides every other one, so a single
            // commit applies the switch.
            tabs.forEachIndexed { index, fragment -> if (index == position) show(fragment) else hide(fragment) }
        }.commit()
    }

    override fun navigateTo(navigation: String) {
        if (navigation == "log_out") {
            startActivity(Intent(this, OnboardingActivity::class.java))
            // finishAffinity closes this activity and the ones below it in the task, so back does
            // not reach the home screen after logging out.
            finishAffinity()
        } else {
            super.navigateTo(navigation)
        }
    }

    override fun showError(error: String) {
        Snackbar.make(binding.root, error, Snackbar.LENGTH_SHORT).show()
    }
}
