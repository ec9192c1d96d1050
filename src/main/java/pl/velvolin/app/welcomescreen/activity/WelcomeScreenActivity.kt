/*
 * Shows a full-screen welcome screen with login, create-account and skip buttons. Each button sets
 * the stored welcome_screen_closed flag before it tracks the click and navigates. Only skip
 * finishes this activity. On every resume a coroutine checks userSession and, if the user is
 * logged in, opens home and finishes. userSession and tracker are lateinit, so they must be
 * assigned before onCreate, or the first access throws.
 */
package pl.velvolin.app.welcomescreen.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.norravia.common.util.Tracker2
import core.util.UserSession
import app.binding.WelcomeScreenBinding
import app.intent.startActivityWithExtras
import app.navigation.IntentFactory
import kotlinx.coroutines.launch
import prefs.PreferenceDelegates
import kotlin.LazyThreadSafetyMode

class WelcomeScreenActivity: WelcomeScreenActivityBase() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivityWithExtras(WelcomeScreenActivity::class)
        }
    }

    lateinit var userSession: UserSession

    lateinit var tracker: Tracker2

    /**
     * Reads and writes a stored boolean under "welcome_screen_closed", with false as the default,
     * so a choice made here lasts across app launches.
     */
    private var isWelcomeScreenClosed by PreferenceDelegates.booleanPreference("welcome_screen_closed", false)

    /**
     * The binding is created on the first access in onCreate. NONE skips locking, since only the
     * UI thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WelcomeScreenBinding.inflate(layoutInflater)
    }

    private fun onLoginClick(view: View) {
        isWelcomeScreenClosed = true
        tracker.trackClick("login_click")
        startActivity(IntentFactory.createLoginIntent(this))
    }

    private fun onCreateAccountClick(view: View) {
        isWelcomeScreenClosed = true
        tracker.trackClick("create_account_click")
        startActivity(IntentFactory.createRegisterIntent(this))
    }

    private fun onSkipClick(view: View) {
        skipWelcomeScreen()
    }

    private fun hideSystemUi() {
        window.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        window.decorView.apply {
            // These flags hide both the status bar and the navigation bar while the layout stays
            // stable. IMMERSIVE keeps the bars hidden until the user swipes from an edge.
            systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }

    private fun skipWelcomeScreen() {
        isWelcomeScreenClosed = true
        tracker.trackEvent("welcome_screen_skip")
        startActivity(IntentFactory.createHomeIntent(this))
        // Finishing removes the welcome screen from the back stack, so Back from home does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The bundle is null only on a fresh start, so the screen is not tracked again after
        // recreation, such as a rotation.
        if (savedInstanceState == null) {
            tracker.trackScreen("welcome_screen")
        }
        hideSystemUi()

        binding.loginButton.setOnClickListener {
            onLoginClick(it)
        }

        binding.createAccountButton.setOnClickListener {
            onCreateAccountClick(it)
        }

        binding.dismissButton.setOnClickListener {
            onSkipClick(it)
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // This runs on every resume, so coming back logged in, for example from the login
            // screen, goes straight to home.
            if (userSession.isLoggedIn()) {
                startActivity(IntentFactory.createHomeIntent(baseContext))
                finish()
            }
        }
    }
}
