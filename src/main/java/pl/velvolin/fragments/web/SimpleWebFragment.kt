/*
 * Shows one page in a WebView, taking its URL from saved state or arguments and loading it in
 * versioned form, with authorization headers when the helper returns any. Link navigation passes
 * through a client that sends links to an activity inside this app when one resolves, and
 * otherwise loads links to unlisted hosts itself. PDFs go to an external viewer. A shared callback
 * drives the load indicator. Back either walks WebView history or clears both cookie stores and
 * finishes the activity.
 */
package pl.velvolin.fragments.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager as WebCookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.withResumed
import androidx.lifecycle.lifecycleScope
import app.network.i2.ApiUriHelper
import com.norravia.common.auth.CredentialsManager
import com.norravia.common.network.UserAgentProvider
import com.norravia.common.util.createUrlIntent
import java.net.CookieManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import webview.InterceptingWebViewClient
import res.IdRes
import res.LayoutIds
import webview.filter.PdfWebClient

open class SimpleWebFragment : SimpleWebBaseFragment() {

    @Inject
    lateinit var cookieManager: CookieManager

    @Inject
    lateinit var credentialsManager: CredentialsManager

    @Inject
    lateinit var apiUriHelper: ApiUriHelper

    @Inject
    lateinit var userAgentProvider: UserAgentProvider

    /**
     * Hosts compared by exact string equality against Uri.host; a link whose host matches is left
     * for the WebView to load itself.
     */
    @Inject
    lateinit var authenticatedHosts: List<String>

    /**
     * WebView history is used by handleBackOrExit only while this is true; otherwise any back
     * press exits.
     */
    var backEnabled: Boolean = false

    lateinit var webView: WebView

    lateinit var loadIndicator: View

    @JvmField
    var url: String? = null

    @JvmField
    var closeWhenStartNativeView: Boolean = false

    /**
     * Both callbacks check isAdded so that a page event arriving after the fragment is detached
     * does not touch the indicator view.
     */
    private val loadListener: InterceptingWebViewClient.InterceptorCallback = object : InterceptingWebViewClient.InterceptorCallback {
        override fun onLoadFinished() {
            this@SimpleWebFragment.hideLoadIndicator()
        }

        override fun onLoadStarted() {
            if (this@SimpleWebFragment.isAdded) {
                this@SimpleWebFragment.loadIndicator.visibility = 0
            }
        }
    }

    open fun onBeforeExit() {
        // no-op hook for subclasses
    }

    open fun createWebViewClient(): WebViewClient {
        val listener = this.loadListener
        // Overridable so subclasses can supply their own client; whichever is returned is
        // installed in onViewCreated.
        return object : PdfWebClient(listener) {
            override fun onPdfFound(url: String) {
                val fragment = this@SimpleWebFragment
                // The PDF URL is percent-encoded so that its own query string stays inside the
                // single url parameter of the viewer address.
                val pdfUrl = "https://docs.google.com/viewer?embedded=true&url=${Uri.encode(url)}"
                // Any failure to start the intent, such as no activity able to handle it, is
                // swallowed and the PDF is simply not shown.
                runCatching {
                    fragment.startActivity(createUrlIntent(pdfUrl))
                }
            }

            fun canBeHandledOnNativeAppScreen(uri: Uri): Boolean {
                val intent = buildViewIntent(uri)
                val fragment = this@SimpleWebFragment
                val packageManager = fragment.requireContext().packageManager
                // A non-null match means some activity in this app's package accepts the link, so
                // it counts as handled.
                val resolveInfo = packageManager.resolveActivity(intent, 0)
                if (resolveInfo != null) {
                    // Returns true at once while the start waits until the fragment is resumed, so
                    // a link clicked while paused opens later.
                    fragment.lifecycleScope.launch {
                        fragment.withResumed {
                            fragment.requireActivity().startActivity(intent)
                        }
                    }
                    return true
                }
                return false
            }

            /**
             * Returns true when a native screen took the link or the link was loaded here.
             */
            fun handleUrl(view: WebView, uri: Uri): Boolean {
                return if (canBeHandledOnNativeAppScreen(uri)) {
                    true
                } else {
                    // Unlisted hosts are loaded explicitly and reported as handled; listed hosts
                    // return false so the WebView continues the original request itself.
                    if (!isAuthenticatedHost(uri)) {
                        view.loadUrl(uri.toString())
                        return true
                    }
                    false
                }
            }

            fun buildViewIntent(uri: Uri): Intent {
                // setPackage limits resolution to this app's own activities, so links never leave
                // the app through this path.
                return Intent("android.intent.action.VIEW")
                    .setPackage(this@SimpleWebFragment.requireContext().packageName)
                    .setFlags(67108864)
                    .apply { data = uri }
            }

            fun isAuthenticatedHost(uri: Uri): Boolean {
                val host = uri.host
                return this@SimpleWebFragment.authenticatedHosts.any { it == host }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                return handleUrl(view, uri)
            }

            /**
             * Older string-based callback; both overloads converge on handleUrl so either WebView
             * path applies the same rules.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                return handleUrl(view, uri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first; arguments then fill url only if it is still null or empty,
        // but closeWhenStartNativeView from arguments replaces the restored value whenever
        // arguments exist.
        if (savedInstanceState != null) {
            this.url = savedInstanceState.getString("URL")
            this.closeWhenStartNativeView = savedInstanceState.getBoolean("closeWhenStartNativeView")
        }
        arguments?.let { args ->
            if (this.url.isNullOrEmpty()) {
                this.url = args.getString("URL")
            }
            this.closeWhenStartNativeView = args.getBoolean("closeWhenStartNativeView", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_web, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved when url is null or empty, so the restore path in onCreate then falls
        // back to arguments.
        if (!this.url.isNullOrEmpty()) {
            outState.putString("URL", this.url)
            outState.putBoolean("closeWhenStartNativeView", this.closeWhenStartNativeView)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.webView = view.findViewById<WebView>(IdRes.webView)
        this.loadIndicator = view.findViewById<View>(IdRes.loadIndicator)

        webView.settings.let { settings ->
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.userAgentString = this.userAgentProvider.getUserAgent()
        }

        val urlString = this.url
        if (urlString != null) {
            // url is overwritten with the versioned form, so that is the value saved on rotation
            // and versioned again on recreation.
            val versionedUrl = this.apiUriHelper.buildVersionedUrl(urlString)
            this.url = versionedUrl
            val headers = this.apiUriHelper.getAuthorizationHeaders(
                this.credentialsManager, versionedUrl
            )
            // An empty header map means no credentials apply, so the plain overload is used.
            if (headers.isEmpty()) {
                webView.loadUrl(versionedUrl)
            } else {
                webView.loadUrl(versionedUrl, headers)
            }
        }

        webView.webViewClient = this.createWebViewClient()
        webView.webChromeClient = WebChromeClient()
        webView.setOnTouchListener { v, event -> requestFocusOnTouch(v, event) }

        this.context?.let { ctx ->
            this.enableWebViewDebugging(ctx)
        }

        // On recreation the indicator is hidden immediately, without waiting for a load-finished
        // callback.
        if (savedInstanceState != null) {
            this.hideLoadIndicator()
        }
    }

    fun enableWebViewDebugging(context: Context) {
        // Content debugging is enabled only when that bit of the application flags is set; it is
        // never switched off here.
        if ((context.applicationInfo.flags and 2) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    fun handleBackOrExit() {
        if (this.webView.canGoBack() && this.backEnabled) {
            this.webView.goBack()
        } else {
            // Both the java.net cookie store and the WebView cookie store are cleared, and the
            // subclass hook runs before the activity finishes.
            this.cookieManager.cookieStore.removeAll()
            WebCookieManager.getInstance().removeAllCookies(null)
            this.onBeforeExit()
            this.activity?.finish()
        }
    }

    fun hideLoadIndicator() {
        if (this.isAdded) {
            this.loadIndicator.visibility = 8
        }
    }

    companion object {

        fun newInstance(url: String?, closeWhenStartNativeView: Boolean): SimpleWebFragment {
            val fragment = SimpleWebFragment()
            val args = Bundle().apply {
                putBoolean("closeWhenStartNativeView", closeWhenStartNativeView)
                // A null or empty url leaves the URL key out, so onCreate reads null and nothing
                // is loaded.
                if (!url.isNullOrEmpty()) {
                    putString("URL", url)
                }
            }
            fragment.arguments = args
            return fragment
        }

        private fun requestFocusOnTouch(view: View, event: MotionEvent): Boolean {
            val action = event.action
            if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
                view.requestFocus()
            }
            // Returning false leaves the event unconsumed, so the WebView still processes the
            // touch after gaining focus.
            return false
        }
    }
}
