/*
 * Shows the first onboarding page by inflating its layout for the base fragment.
 */
package org.solvarex.cash.v2.ui.onboarding.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.databinding.FragmentFirstStepBinding
import org.solvarex.cash.v2.ui.base.BaseFragment

class FirstStepFragment : BaseFragment() {

    companion object {
        fun newInstance() = FirstStepFragment()
    }

    lateinit var binding: FragmentFirstStepBinding

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        // Inflated without attaching to the container, so the caller decides where the view goes.
        // The binding is kept in the field and tied to this fragment's lifecycle, so layout
        // expressions that observe LiveData update.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_first_step,
            container, false
        )
        binding.lifecycleOwner = this
        return binding
    }
}
