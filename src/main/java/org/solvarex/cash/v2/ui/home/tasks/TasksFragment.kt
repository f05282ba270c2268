/*
 * Shows the task screen inside HomeActivity and shares the activity-scoped HomeViewModel, so user
 * data and loading state are common with the host. getBinding inflates the layout, binds the view
 * model and starts observing it before the view exists. onViewCreated then wires the buttons and
 * creates the Applovin helper, so Applovin clicks depend on that order. The web task and checkout
 * buttons open WebActivity with a login address that carries the user's token. The Tapjoy button
 * needs a loaded user, and unconfirmed users go through ConfirmActivity first, with a successful
 * result resuming through onConfirmed.
 */
package org.solvarex.cash.v2.ui.home.tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.data.models.response.User
import org.solvarex.cash.v2.databinding.FragmentTasksBinding
import org.solvarex.cash.v2.monetezation.Applovin
import org.solvarex.cash.v2.monetezation.TapjoyClient
import org.solvarex.cash.v2.ui.base.BaseFragment
import org.solvarex.cash.v2.ui.confirm.ConfirmActivity
import org.solvarex.cash.v2.ui.extensions.observeNonNull
import org.solvarex.cash.v2.ui.home.HomeActivity
import org.solvarex.cash.v2.ui.home.HomeViewModel
import org.solvarex.cash.v2.ui.home.earning.WebActivity

class TasksFragment : BaseFragment() {

    lateinit var binding: FragmentTasksBinding
    lateinit var viewModel: HomeViewModel
    /**
     * Assigned only in onViewCreated, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applovin: Applovin

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tasks, container, false)
        // The cast throws ClassCastException if any activity other than HomeActivity hosts this
        // fragment.
        val activity = (activity as HomeActivity)
        // Using the activity as owner returns the same HomeViewModel instance the host and its
        // other fragments get.
        viewModel = ViewModelProvider(activity).get(HomeViewModel::class.java)
        viewModel.provideUserStore(UserStore(activity))
        observeViewModel(viewModel)
        // Lets LiveData expressions in the layout update only while this fragment's lifecycle is
        // active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding

        binding.checkoutButton.setOnClickListener {
            openCheckout(binding)
        }
        binding.tapjoy.setOnClickListener {
            onTapjoyClick(binding)
        }
        binding.own.setOnClickListener {
            openOwnTasks(binding)
        }
        binding.applovin.setOnClickListener {
            openApplovinTasks()
        }
        binding.swipe.setOnRefreshListener {
            // Pull-to-refresh passes false, while the icon and title use the default argument; the
            // spinner is stopped by the progress observer below.
            binding.viewModel?.loadUserData(false)
        }
        binding.icon.setOnClickListener {
            binding.viewModel?.loadUserData()
        }
        binding.refreshTitle.setOnClickListener {
            binding.viewModel?.loadUserData()
        }
        viewModel.onProgressLiveData.observeNonNull(this) {
            // Only false is acted on, because SwipeRefreshLayout already shows its spinner when
            // the user pulls.
            if (!it) binding.swipe.isRefreshing = false
        }
        applovin = Applovin(requireActivity())
    }

    private fun openApplovinTasks() {
        viewModel.showApplovinVideo(applovin, requireContext())
    }

    private fun openOwnTasks(binding: FragmentTasksBinding) {
        val intent = Intent(requireContext(), WebActivity::class.java).apply {
            // If the view model or store is null, string concatenation puts the text null where
            // the token goes.
            putExtra(
                WebActivity.URL,
                "https://my.rewards-portal.example/api/auth/site-login?token=" + binding.viewModel?.userStore?.getToken() + "#goto"
            )
        }
        startActivity(intent)
    }

    private fun onTapjoyClick(binding: FragmentTasksBinding) {
        // While user data has not loaded, a tap does nothing, with no request and no confirmation
        // screen.
        val user = binding.viewModel?.user?.value
        if (user != null) {
            // Confirmed users request Tapjoy at once. Others are sent to ConfirmActivity, and the
            // request code ties its result to onActivityResult.
            if (user.isConfirmed()) binding.viewModel?.request(
                TapjoyClient(requireContext()),
                requireActivity()
            ) else startActivityForResult(
                Intent(requireContext(), ConfirmActivity::class.java),
                ConfirmActivity.REQUEST_CODE
            )
        }
    }

    private fun openCheckout(binding: FragmentTasksBinding) {
        val intent = Intent(requireContext(), WebActivity::class.java).apply {
            // Unlike openOwnTasks, this adds a url parameter so the login lands on the withdrawal
            // page.
            putExtra(
                WebActivity.URL,
                "https://my.rewards-portal.example/api/auth/site-login?token=" + binding.viewModel?.userStore?.getToken() + "&url=" + "https://my.rewards-portal.example/withdrawal#goto"
            )
        }
        startActivity(intent)
    }

    // A user counts as confirmed once any of the linked accounts or the phone is verified
    private fun User.isConfirmed(): Boolean =
        confirmedFacebook || confirmedPhone || confirmedVk

    // The confirmation screen was asked for by this fragment, so its result arrives here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored, so the Tapjoy flow resumes only
        // after a successful confirmation.
        if (requestCode == ConfirmActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.onConfirmed(TapjoyClient(requireContext()), requireActivity())
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when hide/show transactions change visibility, not on first add, so returning
        // to this tab reloads the user.
        if (!hidden) viewModel.loadUserData()
    }

    companion object {

        fun newInstance(): TasksFragment {
            return TasksFragment()
        }

    }
}
