/*
 * Login screen offering a phone number typed in a dialog, Facebook and VK. The phone is sent to
 * the view model. Its "confirm" navigation shows the content area with a ConfirmFragment for that
 * phone, and back removes it again. Activity results go to the view model first, then to the VK
 * SDK, whose token user id is passed on. "home" finishes with RESULT_OK.
 */
package org.solvarex.cash.v2.ui.confirm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope

import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.databinding.ActivityConfirmBinding
import org.solvarex.cash.v2.databinding.DialogPhoneBinding
import org.solvarex.cash.v2.ui.base.BaseViewModelActivity
import org.solvarex.cash.v2.ui.base.Cancel

class ConfirmActivity : BaseViewModelActivity() {
  private lateinit var viewModel: ConfirmViewModel
  private lateinit var binding: ActivityConfirmBinding
  /**
   * Set when the dialog sends or from saved state. "confirm" navigation reads it, so it must be
   * set before then.
   */
  private lateinit var phone: String
  /**
   * Country prefixes with their flag drawables. The same adapter is handed to every dialog.
   */
  private val phonePrefixesAdapter: PrefixAdapter = PrefixAdapter(mutableListOf<Prefix>().apply {
    add(Prefix("7", R.drawable.ru))
    add(Prefix("380", R.drawable.ua))
  })

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm)
    binding.lifecycleOwner = this
    window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_first)
    // The user store is handed over on each onCreate, including after recreation, because the view
    // model outlives the activity.
    viewModel = ViewModelProvider(this).get(ConfirmViewModel::class.java).apply {
      provideUserStore(UserStore(this@ConfirmActivity))
    }
    // A request sent before the screen was recreated still opens the code screen for its phone.
    savedInstanceState?.getString(PHONE)?.let { phone = it }
    observeViewModel(viewModel)
    binding.phone.setOnClickListener {
      // A fresh dialog view is inflated on every tap, so text typed earlier does not carry over.
      val dialogViewBinding = DataBindingUtil.inflate<DialogPhoneBinding>(
        LayoutInflater.from(this@ConfirmActivity),
        R.layout.dialog_phone,
        null,
        false
      )
      dialogViewBinding.adapter = phonePrefixesAdapter
      dialogViewBinding.prefixClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        val choosePrefix = phonePrefixesAdapter.data[position]
        // Picking a prefix hides the prompt and writes it with a plus, e.g. "+380", which is then
        // prepended to the number.
        dialogViewBinding.choose.visibility = View.GONE
        dialogViewBinding.spinner.setText("+" + choosePrefix.prefix)
        dialogViewBinding.icon.setImageResource(choosePrefix.drawableRes)
      }
      val phoneDialog = AlertDialog.Builder(this)
        .setTitle("Введите номер телефона")
        .setNegativeButton("Отмена") { dialog, _ ->
          dialog.dismiss()
        }
        .setPositiveButton("Отправить") { dialog, _ ->
          phone = dialogViewBinding.spinner.text.toString() + dialogViewBinding.phone.text
          // Sent only once number digits were typed after the prefix.
          if (dialogViewBinding.phone.text.isNotEmpty()) {
            viewModel.confirm(phone)
            dialog.dismiss()
          }
        }.create()
      // The view is attached after create() but before show().
      phoneDialog.setView(dialogViewBinding.root)
      phoneDialog.show()
    }
    binding.facebook.setOnClickListener { viewModel.loginFacebook(this@ConfirmActivity) }
    // The VK login result comes back through onActivityResult.
    binding.vk.setOnClickListener { VK.login(this, arrayListOf(VKScope.STATS)) }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Skipped when no number was entered, since reading an unset lateinit throws.
    if (::phone.isInitialized) outState.putString(PHONE, phone)
  }

  override fun showError(error: String) {
    Snackbar.make(binding.root, error, Snackbar.LENGTH_LONG).show()
  }

  override fun navigateTo(navigation: String) {
    when (navigation) {
      "confirm" -> {
        binding.content.visibility = View.VISIBLE
        // A recreated screen gets "confirm" again with its code screen already restored.
        if (supportFragmentManager.fragments.isEmpty()) add(ConfirmFragment.newInstance(phone))
      }
      "home" -> {
        // Reports RESULT_OK to the starting activity before closing.
        setResult(Activity.RESULT_OK)
        finish()
      }
      else -> super.navigateTo(navigation)
    }
  }

  override fun onBackPressed() {
    // A visible content area means the code fragment is showing, so back closes it instead of the
    // screen.
    if (binding.content.visibility == View.VISIBLE) {
      // Takes the first attached fragment as the code screen.
      val fragment = supportFragmentManager.fragments[0]
      supportFragmentManager.beginTransaction().remove(fragment).commit()
      binding.content.visibility = View.GONE
    } else {
      super.onBackPressed()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The view model sees every result first. VK gets it afterwards only when data is present.
    viewModel.onActivityResult(requestCode, resultCode, data)
    // A failed VK login shows an error; a cancelled one shows nothing.
    val vkCallback = object : VKAuthCallback {
      override fun onLogin(token: VKAccessToken) {
        viewModel.sendVkID(token.userId.toString())
      }

      override fun onLoginFailed(errorCode: Int) = viewModel.handleError(
        if (errorCode == VKAuthCallback.AUTH_CANCELED) Cancel("VK login cancelled") else Exception("VK login failed: $errorCode"))
    }
    // The base handler runs only when there is no data or the VK SDK did not handle the result.
    if (data == null || !VK.onActivityResult(requestCode, resultCode, data, vkCallback)) {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  companion object {
    const val REQUEST_CODE = 998
    private const val PHONE = "phone"
  }

  override fun onPostResume() {
    super.onPostResume()
    // After each resume the VK icon is raised above its siblings, with extra elevation so it draws
    // on top.
    binding.iconVk.bringToFront()
    binding.iconVk.elevation = 10f
  }
}
