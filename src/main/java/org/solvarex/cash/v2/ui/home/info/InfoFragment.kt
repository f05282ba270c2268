/*
 * Shows a web page inside the home screen. getBinding inflates the layout and fetches the
 * HomeViewModel scoped to the hosting HomeActivity. It then gives that view model a UserStore and
 * registers its observers. onViewCreated then configures the WebView and loads a fixed page. The
 * host must be a HomeActivity, because the cast throws otherwise.
 */
package org.solvarex.cash.v2.ui.home.info

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.databinding.FragmentPageBinding
import org.solvarex.cash.v2.ui.base.BaseFragment
import org.solvarex.cash.v2.ui.home.HomeActivity
import org.solvarex.cash.v2.ui.home.HomeViewModel

class InfoFragment : BaseFragment() {

    lateinit var binding: FragmentPageBinding
    lateinit var viewModel: HomeViewModel

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page, container, false)
        val baseActivity = activity as HomeActivity
        // Scoping the provider to the activity shares one HomeViewModel instance with the
        // activity's other fragments.
        ViewModelProvider(baseActivity)[HomeViewModel::class.java].apply {
            provideUserStore(UserStore(baseActivity))
            viewModel = this
            observeViewModel(this)
        }
        // Lets LiveData expressions in the layout observe this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding
    }

    /**
     * Suppresses the lint warning raised by enabling JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pageWebView.settings.javaScriptEnabled = true
        binding.pageWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Passing true also removes cached disk files, so each view creation starts without cached
        // resources.
        binding.pageWebView.clearCache(true)
        binding.pageWebView.settings.domStorageEnabled = true
        binding.pageWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.pageWebView.settings.setAppCacheEnabled(true)
        binding.pageWebView.settings.loadsImagesAutomatically = true
        binding.pageWebView.settings.allowContentAccess = true
        binding.pageWebView.settings.blockNetworkImage = false
        binding.pageWebView.settings.useWideViewPort = true
        // Without a WebChromeClient, the WebView does not show JavaScript dialogs such as alert.
        binding.pageWebView.webChromeClient = WebChromeClient()
        binding.pageWebView.loadUrl("https://app.example/faq")
    }

    companion object {
        /**
         * Passes no arguments bundle.
         */
        fun newInstance(): InfoFragment {
            return InfoFragment()
        }
    }

}
