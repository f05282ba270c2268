/*
 * Base activity that creates view models wired to a UserStore and links their LiveData to a
 * progress dialog, the keyboard, showError and navigateTo. onCreate builds the dialog, so the
 * progress methods do nothing before it runs. Subclasses must implement showError and may override
 * navigateTo.
 */
package org.solvarex.cash.v2.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.databinding.DialogProgressBinding
import org.solvarex.cash.v2.ui.extensions.observeNonNull
import org.solvarex.cash.v2.ui.extensions.updateKeyboardState

abstract class BaseViewModelActivity : AppCompatActivity() {

    /**
     * Inflated with no parent so that it can become the dialog's whole view.
     */
    private var dialogProgressBinding: DialogProgressBinding? =
        null

    private var progressDialog: AlertDialog? = null

    /**
     * The cast throws ClassCastException if T is not a BaseViewModel. provideUserStore runs on
     * every call; the cached view model keeps its one token-expiry subscription.
     */
    inline fun <reified T : ViewModel> getViewModel(): T {
        return ViewModelProvider(this).get(T::class.java).apply {
            (this as BaseViewModel).provideUserStore(UserStore(this@BaseViewModelActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialises Firebase on every activity creation.
        FirebaseApp.initializeApp(this)
        dialogProgressBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.dialog_progress,
                null,
                false
            )
        // Not cancelable, so a back press cannot close it; only dismissProgressDialog hides it.
        progressDialog = AlertDialog.Builder(this, R.style.DialogTransparent)
            .setView(dialogProgressBinding!!.root)
            .setCancelable(false)
            .create()
    }

    /**
     * Removes the fragments in the container before adding; commit runs asynchronously.
     */
    fun replace(fragment: Fragment, containerID: Int = R.id.content) {
        supportFragmentManager.beginTransaction()
            .replace(containerID, fragment)
            .commit()
    }

    /**
     * Stacks the fragment over whatever the container already holds.
     */
    fun add(fragment: Fragment, containerID: Int = R.id.content) {
        supportFragmentManager.beginTransaction()
            .add(containerID, fragment)
            .commit()
    }

    fun showProgressDialog() {
        progressDialog?.apply {
            show()
        }
    }

    fun dismissProgressDialog() {
        progressDialog?.apply {
            dismiss()
        }
    }

    /**
     * Observers follow the activity's lifecycle; an error or a navigation event also passes true,
     * the same value hideKeyboard posts.
     */
    fun observeViewModel(viewModel: BaseViewModel) {
        observeProgress(viewModel.onProgressLiveData)
        viewModel.hideKeyBoard.observeNonNull(this) {
            updateKeyboardState(it)
        }
        viewModel.errorLiveData.observeNonNull(this) {
            showError(it)
            updateKeyboardState(true)
        }
        viewModel.navigation.observeNonNull(this) {
            navigateTo(it)
            updateKeyboardState(true)
        }
    }

    /**
     * By default every route is ignored, including "log_out".
     */
    open fun navigateTo(navigation: String) {}

    protected fun observeProgress(onProgressLiveData: LiveData<Boolean>) {
        onProgressLiveData.observeNonNull(this) { show ->
            if (show) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
    }


    abstract fun showError(error: String)

    /**
     * A blank string of spaces does not count as empty, and an empty list gives false.
     */
    fun hasEmptyStrings(list: List<String>) = list.any { it.isEmpty() }
}
