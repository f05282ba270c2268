/*
 * Shows a web page whose address comes in the intent under the URL key, inside a WebView with
 * JavaScript and DOM storage turned on. Links to the portal domain load in the same view, and all
 * other links are handed to outside apps through ACTION_VIEW. When the page asks for a file, an
 * image picker opens. The page's callback is kept in filePathCallback until onActivityResult
 * answers it and clears it.
 */
package org.solvarex.cash.v2.ui.home.earning

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.databinding.ActivityPageBinding
import org.solvarex.cash.v2.ui.base.BaseViewModelActivity

class WebActivity : BaseViewModelActivity() {
    private lateinit var viewModel: WebViewModel
    private lateinit var binding: ActivityPageBinding
    /**
     * Set when the page asks for a file, and set back to null after each answer, so one callback
     * is never answered twice.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_page)
        binding.lifecycleOwner = this
        setStatusBarColor(0)
        // The view model is scoped to this activity and gets a fresh UserStore each time onCreate
        // runs.
        viewModel = ViewModelProvider(this).get(WebViewModel::class.java).also {
            it.provideUserStore(UserStore(this))
        }

        // Callers put the page address under the companion URL key.
        val pageUrl = intent.getStringExtra(URL)

        binding.pageWebView.settings.javaScriptEnabled = true
        binding.pageWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Passing true also removes cached files on disk, so each opening of this screen starts
        // without the earlier cache.
        binding.pageWebView.clearCache(true)
        binding.pageWebView.settings.domStorageEnabled = true
        binding.pageWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.pageWebView.settings.setAppCacheEnabled(true)
        binding.pageWebView.settings.loadsImagesAutomatically = true
        binding.pageWebView.settings.allowContentAccess = true
        binding.pageWebView.settings.blockNetworkImage = false
        binding.pageWebView.settings.useWideViewPort = true
        binding.pageWebView.settings.allowFileAccess = true

        binding.pageWebView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The picker always asks for openable images, whatever accept types the page
                // passed in fileChooserParams.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                // Stored before the picker launches, so onActivityResult has a callback to answer.
                this@WebActivity.filePathCallback = filePathCallback
                try {
                    startActivityForResult(
                        Intent.createChooser(intent, "File Browser"),
                        REQUEST_SELECT_FILE
                    )
                } catch (e: ActivityNotFoundException) {
                    // With no picker app installed, false tells the WebView that this callback
                    // will not be called.
                    return false
                }
                return true
            }
        }

        binding.pageWebView.webViewClient = object : WebViewClient() {
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                val scheme = uri.scheme?.lowercase()
                val host = uri.host?.lowercase()
                val isAppPage = (scheme == "http" || scheme == "https") &&
                        host != null && (host == "rewards-portal.example" || host.endsWith(".rewards-portal.example"))
                return if (isAppPage) {
                    // Portal pages load in this view, so the user stays inside the activity.
                    view.loadUrl(url)
                    true
                } else {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                uri
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No installed app opens the link; the page stays as it is.
                    }
                    // True even when no app opened the link, so links outside the portal are never
                    // shown in this WebView.
                    true
                }
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
            }
        }
        binding.pageWebView.loadUrl(pageUrl)
    }

    /**
     * Only positions 0 to 2 have a colour, and any other value throws, so callers must stay in
     * that range.
     */
    private fun setStatusBarColor(position: Int) {
        val colorResId: Int = when (position) {
            0 -> R.color.status_bar_first
            1 -> R.color.status_bar_second
            2 -> R.color.status_bar_third
            else -> throw IllegalArgumentException("Invalid position $position")
        }
        val color = ContextCompat.getColor(this, colorResId)
        window.statusBarColor = color
    }

    override fun showError(error: String) {
        Snackbar.make(binding.root, error, Snackbar.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Answers only this activity's picker request code, and any other request is left to
        // super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                // A cancelled pick, or any result other than RESULT_OK, also hands back null and
                // clears the callback.
                if (resultCode == RESULT_OK) {
                    // No picked file is handed back as null, so the page can ask again.
                    filePathCallback?.onReceiveValue(intent?.data?.let { arrayOf(it) })
                    filePathCallback = null
                } else {
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback = null
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    companion object {
        const val URL = "url"
        /**
         * Request code that ties the picker launch to its result in onActivityResult.
         */
        const val REQUEST_SELECT_FILE = 555
    }
}
