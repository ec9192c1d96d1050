/*
 * Shows the Compose hub screen when the view model reports it available; otherwise launches a
 * settings intent and waits for its result. An OK result shows the same content, and any other
 * result finishes the activity. Both lateinit properties must be assigned before onCreate uses
 * them.
 */
package com.syletia.comms.notificationhub.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.syletia.comms.notificationhub.NotificationHubAnalytics
import com.syletia.comms.notificationhub.ui.common.NotificationHubTheme
import com.syletia.comms.notificationhub.ui.common.SystemUi
import kotlin.system.exitProcess

class NotificationHubActivity : NotificationHubBaseActivity() {

    lateinit var designSystem: com.syletia.comms.notificationhub.NotificationHubTheme
    lateinit var config: NotificationHubAnalytics

    private val viewModel: NotificationHubScreenViewModel by viewModels()

    /**
     * Registered at construction because launchers must exist before the activity is started;
     * every result goes to handleResult.
     */
    private val resultLauncher = registerForActivityResult(StartActivityForResult()) { result -> handleResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.isAvailable()) {
            showContent()
        } else {
            launchResultIntent()
        }
    }

    // Finishes all activities of the task and then terminates the process.
    private fun closeApp() {
        try {
            finishAffinity()
        } finally {
            // Placed in finally so the process exits with status 0 even if finishAffinity throws.
            exitProcess(0)
        }
    }

    private fun launchResultIntent() {
        // The screen view is tracked only on this unavailable path, before the intent launches.
        viewModel.trackScreenView()
        val resultIntent = config.createSettingsIntent()
        resultLauncher.launch(resultIntent)
    }

    private fun showContent() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            NotificationHubTheme(
                designSystem = designSystem
            ) {
                SystemUi()
                // Back presses go to the composition's dispatcher when one exists, else null is
                // passed.
                NotificationHubScreen(
                    openDeepLinkIntent = config::buildDeepLinkIntent,
                    onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
                    onCloseApp = ::closeApp
                )
            }
        }
    }

    private fun handleResult(result: ActivityResult) {
        when (result.resultCode) {
            // Content is shown after OK without checking availability again.
            RESULT_OK -> showContent()
            else -> finish()
        }
    }

    companion object {

        /**
         * Uses an explicit intent with no extras, so onCreate always decides which path runs.
         */
        fun start(context: Context) {
            val startIntent = Intent(context, NotificationHubActivity::class.java)
            context.startActivity(startIntent)
        }
    }
}
