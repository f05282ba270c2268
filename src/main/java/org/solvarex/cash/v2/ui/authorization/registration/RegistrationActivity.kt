/*
 * Shows the registration screen and starts sign-up by e-mail, VK or Facebook, while
 * RegistrationViewModel makes the server calls. onCreate builds the view model, gives it a
 * UserStore and then wires the buttons. The base-class overrides handle the view model's
 * navigation and errors. Social login screens report back through onActivityResult, which passes
 * each result to the view model for Facebook and then to the VK SDK.
 */
package org.solvarex.cash.v2.ui.authorization.registration

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.utils.VKUtils
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.databinding.ActivityRegistrationBinding
import org.solvarex.cash.v2.ui.authorization.login.LoginActivity
import org.solvarex.cash.v2.ui.base.BaseViewModelActivity
import org.solvarex.cash.v2.ui.base.Cancel
import org.solvarex.cash.v2.ui.home.HomeActivity

class RegistrationActivity : BaseViewModelActivity() {
    private lateinit var binding: ActivityRegistrationBinding
    lateinit var viewModel: RegistrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration)
        binding.lifecycleOwner = this
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_first)

        // provideUserStore runs inside apply before any click listener exists, so register,
        // loginFb and sendVkID always have a store to build NetAuthorizationRepository with.
        viewModel =
            ViewModelProvider(this).get(RegistrationViewModel::class.java).apply {
                provideUserStore(UserStore(this@RegistrationActivity))
            }
        observeViewModel(viewModel)

        binding.login.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }

        // When hasEmptyStrings reports an empty field, only a Snackbar is shown and no request is
        // made; otherwise the same three texts go to the view model.
        binding.register.setOnClickListener {
            if (hasEmptyStrings(
                    listOf(
                        binding.name.text.toString(),
                        binding.email.text.toString(),
                        binding.password.text.toString()
                    )
                )
            )
                Snackbar.make(
                    binding.root,
                    "Заполните все поля",
                    Snackbar.LENGTH_SHORT
                ).show()
            else viewModel.register(
                binding.name.text.toString(),
                binding.email.text.toString(),
                binding.password.text.toString()
            )
        }

        VKUtils.getCertificateFingerprint(this, packageName)

        binding.loginVk.setOnClickListener {
            // The VK answer arrives later in onActivityResult, not here.
            VK.login(this, arrayListOf(VKScope.STATS))
        }

        binding.loginFb.setOnClickListener {
            viewModel.loginFb(this)
        }
    }

    /**
     * The view model emits "home" after saving a token; any other value is left to the base class.
     */
    override fun navigateTo(navigation: String) {
        when (navigation) {
            "home" -> {
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
                // finishAffinity closes this screen and those under it in the task, so Back from
                // Home does not return to registration or login.
                finishAffinity()
            }
            else -> super.navigateTo(navigation)
        }
    }

    override fun showError(error: String) {
        Snackbar.make(binding.root, error, Snackbar.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result reaches the view model first for Facebook, whatever its request code,
        // before VK can claim it.
        viewModel.onActivityResult(requestCode, resultCode, data)
        val callback = object : VKAuthCallback {
            override fun onLogin(token: VKAccessToken) {
                // After VK login the profile is fetched only to build the full name; the id sent
                // to the server comes from the token.
                VK.execute(VKUsersCommand(), object : VKApiCallback<List<VKUser>> {
                    override fun success(result: List<VKUser>) {
                        val user = result[0]
                        viewModel.sendVkID(
                            token.userId.toString(),
                            user.firstName + " " + user.lastName
                        )
                    }

                    override fun fail(error: Exception) = viewModel.handleError(error)
                })
            }

            // A user cancel becomes a Cancel, so handleError can tell it apart from a real
            // failure, which carries the VK error code.
            override fun onLoginFailed(errorCode: Int) = viewModel.handleError(
                if (errorCode == VKAuthCallback.AUTH_CANCELED) Cancel("VK login cancelled") else Exception("VK login failed: $errorCode"))
        }
        // VK.onActivityResult returns false for results that are not its own; those, and results
        // without data, go to the default handling.
        if (data == null || !VK.onActivityResult(requestCode, resultCode, data, callback)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
