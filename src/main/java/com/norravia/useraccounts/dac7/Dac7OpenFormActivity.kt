/*
 * Shows a web-based DAC7 form in a WebView, started through createIntent with the form URL and a
 * deep-link flag. On creation it takes the cookie host from the URL, writes auth cookies for that
 * host, then loads the page. A missing or unparsable URL closes the activity at once. Following a
 * profile link inside the form ends the flow, back steps through WebView history before leaving,
 * and cookies are cleared on destroy.
 */
package com.norravia.useraccounts.dac7

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norravia.common.auth.CredentialsManager
import com.norravia.design.core.compose.FeatureFlagProvider
import app.navigation.IntentFactory
import core.util.UserSession
import java.net.CookieManager

class Dac7OpenFormActivity : Dac7OpenFormBaseActivity() {
    lateinit var myWebView: WebView
    lateinit var cookieManager: CookieManager
    lateinit var flagHelper: FeatureFlagProvider
    lateinit var credentialsManager: CredentialsManager
    lateinit var userSession: UserSession
    /**
     * Host part of the form URL, used as the target of the cookies; it is empty when the URL has
     * no host.
     */
    lateinit var host: String
    private var deepLink = false

    /**
     * Empties both the java.net cookie store and the WebView cookie store, which removes the
     * access token cookie written by syncAuthCookies.
     */
    private fun clearCookies() {
        cookieManager.cookieStore.removeAll()
        android.webkit.CookieManager.getInstance().apply {
            removeAllCookies(null)
        }
    }

    private fun syncAuthCookies() {
        val cookieManager = android.webkit.CookieManager.getInstance()
        cookieManager.acceptCookie()
        // Share the user's access token with the web form
        cookieManager.setCookie(host, "access_token=${credentialsManager.getCredentials().accessToken};")
        // Mark the cookie bar as already seen
        cookieManager.setCookie(host, "cookieBarSeenV2=true;")
    }

    /**
     * For a deep-linked launch it opens the user profile screen; otherwise it reports RESULT_OK.
     * Both paths then finish this activity.
     */
    private fun exitForm() {
        if (deepLink) {
            startActivity(IntentFactory.createUserProfileIntent(this, true))
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    private fun trySetHostFromUrl(url: String): Boolean {
        // Returns false only if parsing throws. A URL without a host still succeeds and leaves
        // host empty.
        return kotlin.runCatching { host = Uri.parse(url).host ?: "" }.isSuccess
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(DAC7_FORM_URL)
        // With no usable URL there is nothing to load, so the activity closes before any view or
        // cookie setup.
        if (url == null || !trySetHostFromUrl(url)) {
            finish()
            return
        }
        deepLink = intent.getBooleanExtra(IS_DEEPLINK, false)
        setResult(Activity.RESULT_OK)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = null
        }
        setContentView(R.layout.dac7_web_view)
        // Cookies are written before loadUrl so that the first page request already carries the
        // access token.
        syncAuthCookies()
        myWebView = findViewById(R.id.dac7WebView)
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val webView = myWebView.apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        swipeRefreshLayout?.setOnRefreshListener {
            webView.reload()
            swipeRefreshLayout.isRefreshing = false
        }

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request becomes the string "null" and falls through to normal loading.
                // Returning true stops the WebView from loading the profile link, because the
                // activity exits instead.
                if (request?.url.toString().contains("myaccount/profile")) {
                    exitForm()
                    return true
                }
                return false
            }
        }
        webView.webChromeClient = WebChromeClient()
        webView.loadUrl(url)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (myWebView.canGoBack()) {
                        myWebView.goBack()
                    } else {
                        // Disabling this callback before dispatching again lets the next handler,
                        // normally the default one that finishes the activity, take the back
                        // press.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        clearCookies()
        setResult(Activity.RESULT_OK)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow goes through the back dispatcher, so it also steps back through WebView
            // history first.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DAC7_FORM_URL = "DAC7_FORM_URL"
        private const val IS_DEEPLINK = "IS_DEEPLINK"

        /**
         * A null url is stored as it is, and onCreate then finishes the activity; isDeeplink
         * defaults to false.
         */
        fun createIntent(context: Context, url: String?, isDeeplink: Boolean = false): Intent {
            val intent = Intent(context, Dac7OpenFormActivity::class.java)
            val bundle = bundleOf(DAC7_FORM_URL to url)
            intent.putExtras(bundle)
            val deeplinkBundle = bundleOf(IS_DEEPLINK to isDeeplink)
            intent.putExtras(deeplinkBundle)
            return intent
        }

    }
}
