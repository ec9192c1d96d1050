/*
 * Takes the URI from the launching intent, passes it to the view model, and reacts to three flows
 * the view model emits. Those flows are a redirect action to run, a request to log in, and a link
 * to open in a browser. A login request starts the login screen for a result. When it returns, the
 * pending redirect either continues or the user is sent home. A boolean intent extra decides
 * whether the screen shows progress.
 */
package pl.velvolin.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import browser.BrowserLinks
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.BugTracker
import javax.inject.Inject
import app.navigation.IntentFactory
import pl.velvolin.activities.deeplinking.DeepLinkingScreen
import pl.velvolin.activities.deeplinking.DeepLinkingViewModel

class DeepLinkingActivity : DeepLinkingActivityBase() {

    @Inject
    lateinit var bugTrackerInterface: BugTracker

    private val viewModel by viewModels<DeepLinkingViewModel>()

    /**
     * The launcher is registered as a field initializer, so it exists before the activity starts,
     * as the result API requires. The pending redirect continues only when the result is OK and
     * the user is now logged in; any other outcome goes home and finishes.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && viewModel.isLoggedIn()) {
            viewModel.launchPendingRedirection()
        } else {
            startActivity(IntentFactory.createHomeIntent(this, true))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { DeepLinkingScreen(showProgress) }
        // On the first creation only, the activity is attached to the view model before the link
        // is opened, so a recreation does not reopen the link.
        if (savedInstanceState == null) {
            viewModel.attachActivity(this)
            viewModel.openDeepLink(intent.data)
        }
        // Runs on every creation, outside the check above, because the collectors are bound to
        // this instance's lifecycle.
        observeListeners()
    }

    private fun observeListeners() {
        collectLatestLifecycleFlow(viewModel.redirectionsState) { deepLinkAction ->
            deepLinkAction.execute(this)
            // Finishes right after running the redirect, so this activity does not stay on the
            // back stack.
            finish()
        }
        collectLatestLifecycleFlow(viewModel.loginRequests) {
            resultLauncher.launch(IntentFactory.createLoginIntent(this))
        }
        collectLatestLifecycleFlow(viewModel.browserLinksState) { browserLinkEvent ->
            if (browserLinkEvent.external) {
                startActivity(
                    IntentFactory.createWebViewIntent(
                        this,
                        browserLinkEvent.uri.toString(),
                        browserLinkEvent.source,
                        true,
                        true
                    )
                )
            } else {
                BrowserLinks.open(this, browserLinkEvent.uri, bugTrackerInterface::log)
            }
        }
    }

    /**
     * Falls back to false when the intent, its extras or the key is missing.
     */
    private val showProgress: Boolean
        get() = intent?.extras?.getBoolean("pl.velvolin.activities.DeepLinkingActivity.SHOW_OLX_PROGRESS") ?: false
}
