/*
 * Email and password sign-in screen driven by a RegistrationViewModel. The login button checks
 * both fields locally and shows a snackbar when one is empty; otherwise it passes them to the view
 * model. Outcomes come back through the base activity's observation of the view model, which calls
 * navigateTo and showError here. A "home" navigation opens HomeActivity and finishes the task's
 * activities, so back does not return to sign-in.
 */
package org.solvarex.cash.v2.ui.authorization.login

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.databinding.ActivityLoginBinding
import org.solvarex.cash.v2.ui.authorization.registration.RegistrationViewModel
import org.solvarex.cash.v2.ui.base.BaseViewModelActivity
import org.solvarex.cash.v2.ui.home.HomeActivity

class LoginActivity : BaseViewModelActivity() {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var viewModel: RegistrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // Setting the lifecycle owner lets LiveData in the layout's expressions update the views
        // while this activity is active.
        binding.lifecycleOwner = this
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_first)
        viewModel = getViewModel()
        // This must follow getViewModel, since observation needs the view model instance.
        observeViewModel(viewModel)

        binding.login.setOnClickListener {
            val email = binding.email.text.toString()
            val password = binding.password.text.toString()
            if (hasEmptyStrings(listOf(email, password)))
                // No request is sent in this case; the snackbar asks the user to fill in all
                // fields.
                Snackbar.make(binding.root, "Заполните все поля", Snackbar.LENGTH_SHORT).show()
            else viewModel.login(email, password)
        }
    }

    override fun navigateTo(navigation: String) {
        // Any navigation string other than "home" falls through to the base handling.
        when (navigation) {
            "home" -> {
                startActivity(Intent(this, HomeActivity::class.java))
                finishAffinity()
            }
            else -> super.navigateTo(navigation)
        }
    }

    /**
     * Errors appear as a short snackbar over the screen's root view.
     */
    override fun showError(error: String) {
        Snackbar.make(binding.root, error, Snackbar.LENGTH_SHORT).show()
    }
}
