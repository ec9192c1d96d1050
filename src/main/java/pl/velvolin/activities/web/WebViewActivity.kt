/*
 * Shows a URL in a SimpleWebFragment, or starts a native screen from a deep link instead. onCreate
 * takes the URL from the "URL" extra or else from the intent data, where handleDeepLink can report
 * that no fragment is needed. URL, title and fragment are saved and picked up again on recreation.
 * Back and home both go through handleClose.
 */
package pl.velvolin.activities.web

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import base.BaseActivity
import com.norravia.common.auth.CredentialsManager
import com.norravia.common.core.android.addBackPressedCallback
import app.common.util.DeviceIdGenerator
import java.net.CookieManager
import java.net.URLDecoder
import javax.inject.Inject
import app.navigation.IntentFactory
import pl.velvolin.fragments.web.SimpleWebFragment
import resources.R

class WebViewActivity : BaseActivity() {
    /**
     * Stays null when handleDeepLink returned true, or when no fragment was saved, and handleClose
     * then clears cookies and finishes instead of delegating.
     */
    private var webFragment: SimpleWebFragment? = null
    var url: String? = null
    private var title: String? = null
    /**
     * Set from the "enable_back" extra, and once it is true, updateBackAvailability no longer
     * changes the fragment.
     */
    private var backEnabled = false

    @Inject lateinit var cookieManager: CookieManager

    @Inject lateinit var credentialsManager: CredentialsManager

    @Inject lateinit var authenticatedHosts: List<String>

    /**
     * Returns true only for the "edit" and "answers" actions, which tells onCreate to skip the web
     * fragment. An empty url, an unknown action or any exception gives false. The "account",
     * "deactivate" and "edit" actions finish this activity after starting the new one, while
     * "answers" keeps it open.
     */
    public fun handleDeepLink(url: String): Boolean {
        if (url.length > 0) {
            val uri = Uri.parse(url)
            var action: String? = null
            try {
                val generator = DeviceIdGenerator
                // getQueryParam gives "" for an absent parameter, so decoding does not throw; the
                // catch below turns a bad "edit" id (parseInt) into false.
                action = URLDecoder.decode(generator.getQueryParam(uri, "action"), "utf-8")
                val id = URLDecoder.decode(generator.getQueryParam(uri, "id"), "utf-8")
                if (action != null) {
                    when (action) {
                        "account" -> {
                            startActivity(IntentFactory.createAccountIntent(this))
                            finish()
                            return false
                        }
                        "deactivate" -> {
                            startActivity(IntentFactory.createDeactivateMyAdIntent(this, id, id))
                            finish()
                            return false
                        }
                        "edit" -> {
                            // A non-numeric id throws here and lands in the catch, so the editor
                            // is not started.
                            startActivity(IntentFactory.createEditAdIntent(this, Integer.parseInt(id)))
                            finish()

                            return true
                        }
                        "answers" -> {
                            startActivity(IntentFactory.createMessagesIntent(this))
                            return true
                        }
                    }
                }
            } catch (e: Throwable) {
                return false
            }

        }
        return false
    }

    private fun createWebFragment(url: String?, closeWhenStartNativeView: Boolean): SimpleWebFragment {
        return SimpleWebFragment.newInstance(url, closeWhenStartNativeView)
    }

    public override fun handleClose() {
        // With a fragment, back or exit is left to it. Without one, both the java.net cookie store
        // and the WebView cookies are cleared before finishing.
        if (webFragment != null) {
            webFragment?.handleBackOrExit()
        } else {
            cookieManager.getCookieStore().removeAll()
            android.webkit.CookieManager.getInstance().removeAllCookies(null)
            finish()
        }
    }

    public override fun updateBackAvailability(isAvailable: Boolean) {
        if (!backEnabled) webFragment?.backEnabled = isAvailable
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            var url: String?
            var setupActionBar = false
            var childFragment = false
            // The "URL" extra wins over the intent data. Only the data path goes through
            // handleDeepLink and asks the fragment to close when a native view starts.
            if (getIntent().hasExtra("URL")) {
                url = getIntent().getStringExtra("URL")
                this.url = url
                title = getIntent().getStringExtra("title")
            } else {
                val data = getIntent().getData()
                url = data?.toString()
                if (url != null && url.length != 0) {
                    this.url = url
                    setupActionBar = handleDeepLink(url!!)
                    title = getString(R.string.app_name)
                    childFragment = true
                }
            }
            if (!setupActionBar) {
                setTitle(title)
                val fragment = createWebFragment(this.url, childFragment)
                webFragment = fragment
                val tran = getSupportFragmentManager().beginTransaction()
                tran.replace(android.R.id.content, fragment, "WEB")
                tran.commit()
            }
        } else {
            title = savedInstanceState.getString("title")
            url = savedInstanceState.getString("URL")
            setTitle(title)
            webFragment = getSupportFragmentManager().getFragment(savedInstanceState, "WEB") as? SimpleWebFragment
        }

        // updateBackAvailability runs before backEnabled is set, so this call still reaches the
        // fragment, and later calls are ignored.
        if (getIntent().hasExtra("enable_back") && getIntent().getBooleanExtra("enable_back", false)) {
            updateBackAvailability(true)
            backEnabled = true
        }

        // Here url is the property, filled from the intent or from the saved state.
        url?.let {
            val host = Uri.parse(it).getHost()
            // The host must equal a list entry exactly, and a URL without a host gives null, which
            // never matches.
            if (authenticatedHosts.contains(host)) {
                val cookieManager = android.webkit.CookieManager.getInstance()
                // Both cookies need "add_access_token" to be true, and the token cookie also needs
                // a non-null token.
                if (getIntent().getBooleanExtra("add_access_token", false)) {
                    val token = credentialsManager.getCredentials().accessToken
                    if (token != null) cookieManager.setCookie(host, "access_token=$token;")
                    cookieManager.setCookie(host, "cookieBarSeenV2=true;")
                }
            }
        }
        addBackPressedCallback { handleClose() }
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            handleClose()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Null or empty values are not stored, so a restore reads null for them.
        if (url != null && url?.length != 0) outState.putString("URL", url)
        if (title != null && title?.length != 0) outState.putString("title", title)
        val fragment = webFragment
        // Stored under "WEB", the key the restore branch of onCreate reads back.
        if (fragment != null) getSupportFragmentManager().putFragment(outState, "WEB", fragment)
        super.onSaveInstanceState(outState)
    }

    companion object
}
