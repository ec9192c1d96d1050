/*
 * Runs a browser-based login. On first resume it builds an authorize URL, opens it in a web view
 * and marks authorization as started in the view model. A later resume either handles the deep
 * link that brought the user back or finishes the activity. A "login" link with a code is passed
 * to the view model, whose uiState then drives the screen: a blocking progress dialog while
 * loading, then RESULT_OK and finish on success, or a toast and finish on error. The started flag
 * lives in the view model, so it outlives activity recreation on configuration changes.
 */
package com.norravia.auth.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.drawable.StringResources
import authresources.AuthIds
import authresources.AuthLayouts
import com.norravia.auth.usecase.AuthorizeUrlBuilder
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.BugTracker
import com.norravia.common.util.Tracker2
import core.util.ExperimentHelper
import dagger.hilt.android.AndroidEntryPoint
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import launcher.WebViewLauncher
import retrofit2.HttpException
import app.ui2.UiState

@AndroidEntryPoint
class LoginActivity : BaseAuthActivity() {

    @Inject
    lateinit var loginUrlUseCase: AuthorizeUrlBuilder

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var bugTracker: BugTracker

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    private val viewModel: AuthenticationViewModel by viewModels()

    /**
     * Lazy so the experiment check runs after Hilt has filled the lateinit fields in
     * super.onCreate; a plain initializer would read experimentHelper before injection.
     */
    private val newLoginFlow by lazy { experimentHelper.isEnabled("AUT-1937") }

    /**
     * Kept so the Success and Error branches can dismiss the dialog that Loading showed; it stays
     * null until the first Loading.
     */
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeUiState()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Without setIntent, the intent read in onResume would still be the original launch
        // intent, and the returning deep link would be missed.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        val deepLink = intent?.data
        // Not started means start login; started with link data means handle the link; started
        // without data means the user came back without a link, so finish.
        if (!viewModel.isAuthorizationStarted()) {
            startLogin()
        } else if (deepLink != null) {
            handleDeepLink(deepLink)
            // Cleared so a later resume does not hand the same code to the view model a second
            // time.
            intent?.data = null
        } else {
            finish()
        }
    }

    private fun observeUiState() {
        collectLatestLifecycleFlow(viewModel.uiState) { state ->
            when (state) {
                UiState.Loading -> {
                    val dialogView = LayoutInflater.from(this)
                        .inflate(AuthLayouts.auth_dialog_progress, null)
                    progressDialog = AlertDialog.Builder(this)
                        .setView(dialogView)
                        .setCancelable(false)
                        .create().also { it.show() }
                    // The safe call leaves the message unset if the inflated layout has no view
                    // with this id.
                    dialogView.findViewById<TextView>(AuthIds.message)
                        ?.setText(StringResources.loading)
                }

                UiState.Success ->{
                    progressDialog?.dismiss()
                    finishWithSuccess()
                }

                is UiState.Error -> {
                    progressDialog?.dismiss()
                    Toast.makeText(this, state.error.getErrorMessage(), Toast.LENGTH_LONG).show()
                    finish()
                }

                // A null state means nothing has been emitted yet, so the screen is left as it is.
                null -> Unit
            }
        }
    }

    private fun handleDeepLink(data: Uri) {
        // For example, ".../login?code=abc" calls loadCredentials("abc"), ".../login" without a
        // code finishes, "close" finishes, and any other last segment or an empty path does
        // nothing.
        when (data.pathSegments.lastOrNull()) {
            "login" -> data.getQueryParameter("code")?.let { viewModel.loadCredentials(it) } ?: run { finish() }
            "close" -> finish()
        }
    }

    private fun startLogin() {
        // The third argument is true only when the intent carries the extra "register" set to
        // true; a missing extra or a null intent gives false.
        val loginUrl = loginUrlUseCase.buildAuthorizeUrl(ThemeUtils.isDarkTheme(this), newLoginFlow, intent?.getBooleanExtra("register",false) == true)
        // The two calls differ only in passing newLogin = true, and only when the experiment is
        // off.
        if (newLoginFlow)
            WebViewLauncher.openInWebView(this, loginUrl, requestCode = 1000, onError = { bugTracker.logError(it) })
        else
            WebViewLauncher.openInWebView(this, loginUrl, newLogin = true, requestCode = 1000, onError = { bugTracker.logError(it) })
        tracker.trackPage("login_page")
        tracker.trackPage("login_page_password")
        // Set after launching, so the resume on return from the web view takes the deep-link or
        // finish branch instead of opening the page again.
        viewModel.setAuthorizationStarted(true)
    }

    /**
     * UnknownHostException or SocketTimeoutException maps to the no-internet text, HttpException
     * to the server-issue text, and anything else, such as IllegalStateException, to the default
     * text.
     */
    private fun Throwable.getErrorMessage(): String {
        val msg = when (this) {
            is UnknownHostException, is SocketTimeoutException -> StringResources.error_no_internet
            is HttpException -> StringResources.error_title_server_issue
            else -> StringResources.error_default
        }
        return getString(msg)
    }

    private fun finishWithSuccess() {
        // The error path finishes without setting a result, so the caller then gets the default
        // RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        tracker.trackEvent("login_password_success")
        finish()
    }

    companion object
}
