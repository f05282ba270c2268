/*
 * Lists the user's history in a vertical RecyclerView. The data comes from the HomeViewModel
 * shared across HomeActivity. getBinding inflates the layout and gets the view model, so it must
 * run before onViewCreated uses viewModel. onViewCreated attaches the adapter, then watches
 * history, then asks for a load.
 */
package org.solvarex.cash.v2.ui.home.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.databinding.FragmentHistoryBinding
import org.solvarex.cash.v2.ui.base.BaseFragment
import org.solvarex.cash.v2.ui.extensions.observeNonNull
import org.solvarex.cash.v2.ui.home.HomeActivity
import org.solvarex.cash.v2.ui.home.HomeViewModel
import org.solvarex.cash.v2.ui.home.history.adapter.HistoryAdapter

class HistoryFragment : BaseFragment() {
    lateinit var binding: FragmentHistoryBinding
    lateinit var viewModel: HomeViewModel
    private val historyAdapter = HistoryAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false)
        // This throws ClassCastException if the fragment is hosted by any other activity.
        val activity = activity as HomeActivity
        // Scoped to the activity, so the same HomeViewModel instance is shared by the fragments
        // HomeActivity hosts.
        viewModel =
            ViewModelProvider(activity).get(
                HomeViewModel::class.java
            ).also { it.provideUserStore(UserStore(activity)) }
        observeViewModel(viewModel)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = historyAdapter
        }

        // Tied to viewLifecycleOwner, so when the view is rebuilt, the old observer goes away with
        // the old view.
        viewModel.history.observeNonNull(viewLifecycleOwner) {
            historyAdapter.updateList(it)
        }

        // Called after the observer is attached, so the loaded history reaches the adapter.
        viewModel.loadHistory()
    }

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

}
