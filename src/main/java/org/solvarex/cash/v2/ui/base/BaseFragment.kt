package org.solvarex.cash.v2.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import org.solvarex.cash.v2.ui.extensions.observeNonNull
import org.solvarex.cash.v2.ui.extensions.updateKeyboardState

/**
 * A fragment whose view is the root of the binding that getBinding inflates.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    /**
     * The binding is not kept here, so a subclass that needs its views must hold it itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getBinding(inflater, container).root

    /**
     * The host activity already observes the same view model for errors, progress and
     * navigation, so each of them reaches the user once; the fragment only follows the keyboard.
     */
    fun observeViewModel(viewModel: BaseViewModel) {
        // observeNonNull skips null, so a null value neither hides nor shows the keyboard.
        viewModel.hideKeyBoard.observeNonNull(this) { activity?.updateKeyboardState(it) }
    }
}
