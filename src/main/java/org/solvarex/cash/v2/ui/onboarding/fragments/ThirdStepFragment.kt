/*
 * Shows the third and last onboarding page by inflating its layout for the base fragment.
 */
package org.solvarex.cash.v2.ui.onboarding.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.databinding.FragmentThirdStepBinding
import org.solvarex.cash.v2.ui.base.BaseFragment

class ThirdStepFragment : BaseFragment() {

    companion object {
        fun newInstance() = ThirdStepFragment()
    }

    lateinit var binding: FragmentThirdStepBinding

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        // Inflated unattached so the caller places the view itself. Storing the binding and making
        // this fragment its lifecycle owner lets LiveData-backed layout expressions update while
        // the fragment is active.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_third_step,
            container, false
        )
        binding.lifecycleOwner = this
        return binding
    }
}
