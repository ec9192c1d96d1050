/*
 * Launcher entry point that chooses between the welcome screen and the main screen. onCreate
 * tracks the open, then waits for the view model's trackedFlow to report true before
 * proceedWithMainActivity runs. That path suspends on laquesisHelper until it is ready or times
 * out, then reads the first-open flag. Each branch finishes this activity after starting the next
 * one.
 */
package pl.velvolin.app.startup.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.Tracker2
import javax.inject.Inject
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.navigation.IntentFactory
import pl.velvolin.abtests.laquesis.LaquesisHelper
import pl.velvolin.app.welcomescreen.activity.WelcomeScreenActivity
import prefs.PreferenceDelegates
import resources.LayoutIds
import app.session.UserNameProvider

/**
 * Activity that opens first when user runs app from launcher. Checks if this is first open app
 * and depending on the result opens MainActivity or WelcomeScreenActivity.
 */
class StartupActivity : StartupActivityBase() {

    @Inject
    lateinit var laquesisHelper: LaquesisHelper
    @Inject
    lateinit var featureFlags: UserNameProvider
    @Inject
    lateinit var tracker: Tracker2

    private val viewModel: StartupViewModel by viewModels()
    /**
     * Reads true when nothing is stored yet; checkAndTrackFirstOpen writes false, so later
     * launches read false.
     */
    private var isFirstTimeRun by PreferenceDelegates.booleanPreference("is_time_first_time_opened", true)
    /**
     * Lazy so the check runs once per activity instance. The first read clears the stored flag and
     * tracks app_first_open, and later reads in the same instance still return that first answer
     * rather than the now-false preference.
     */
    private val firstOpenLazy by lazy {
        checkAndTrackFirstOpen()
    }
    private val isFirstOpenFlag: Boolean
        get() = firstOpenLazy

    private fun checkAndTrackFirstOpen(): Boolean {
        if (isFirstTimeRun) {
            isFirstTimeRun = false
            tracker.track("app_first_open")
            return true
        }
        return false
    }

    private fun proceedWithMainActivity() {
        lifecycleScope.launch {
            laquesisHelper.waitUntilReadyOrTimeout()

            if (isFirstOpenFlag) {
                WelcomeScreenActivity.start(this@StartupActivity)
                finish()
            } else {
                goToMainScreen()
            }
        }
    }

    private fun goToMainScreen() {
        openMainActivity()
    }

    private fun openMainActivity() {
        startActivity(IntentFactory.createMainIntent(this))
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_startup)
        tracker.track("app_opened_directly")
        // Observe tracking completion to ensure track() finishes before resuming flow
        collectLatestLifecycleFlow(viewModel.trackedFlow) {
            if (it) proceedWithMainActivity()
        }
    }
}
