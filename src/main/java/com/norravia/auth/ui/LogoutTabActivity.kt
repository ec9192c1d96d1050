/*
 * Opens the logout page in a web view and closes once the user comes back to this activity. A
 * returning intent with data marks the result RESULT_OK. The pendingFinish flag is shared by
 * onCreate and onResume, so that only the resume right after the page opens is skipped. The nested
 * contract starts this activity and turns its result code into a boolean.
 */
package com.norravia.auth.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.norravia.auth.usecase.LogoutUrlBuilder
import com.norravia.common.util.BugTracker
import core.util.ExperimentHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import launcher.WebViewLauncher

@AndroidEntryPoint
class LogoutTabActivity : BaseLogoutActivity() {

    @Inject
    lateinit var logoutUrlUseCase: LogoutUrlBuilder
    @Inject
    lateinit var bugTracker: BugTracker
    @Inject
    lateinit var experimentHelper: ExperimentHelper
    /**
     * Stays true unless onCreate opened the page. A recreated activity, or one started with data,
     * therefore finishes on its first resume.
     */
    private var pendingFinish = true

    private val newLogoutFlow by lazy { experimentHelper.isEnabled("AUT-1937") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null savedInstanceState keeps a recreated activity from opening the page twice; the
        // data check skips the page for launches that already carry a URI.
        if (savedInstanceState == null && intent?.data == null)  {
            val logoutUrl = logoutUrlUseCase.buildLogoutUrl()
            if (newLogoutFlow)
                WebViewLauncher.openInWebView(this, logoutUrl, onError = { bugTracker.logError(it) })
            else
                WebViewLauncher.openInWebView(this, logoutUrl, newLogin = true, onError = { bugTracker.logError(it) })
            pendingFinish = false
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only a returning intent with data counts as success; the onResume that follows it
        // finishes the activity.
        if (intent.data != null) {
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onResume() {
        super.onResume()
        // The resume right after opening the logout page is skipped; any later one finishes.
        if (pendingFinish) {
            finish()
        }
        // Sequence: onCreate opens the page and sets false, the first resume skips and sets true,
        // and the resume on return finishes.
        pendingFinish = true
    }

    internal class LogoutResultContract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, LogoutTabActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // RESULT_OK is set only in onNewIntent, so leaving without a returning link yields
            // false.
            return resultCode == Activity.RESULT_OK
        }
    }
}
