/*
 * Hosts the notification settings screen. onCreate logs a tracking event only on a fresh launch,
 * then sets Compose content that collects the view model's definition state and its edited
 * settings. Both are passed, with the notification utilities and the view model's callbacks, to
 * the settings screen.
 */
package com.norravia.useraccounts.profile.notifications

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.util.NotificationUtils
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import javax.inject.Inject

class NotificationsCenterActivity : NotificationsCenterBaseActivity() {
    private val viewModel: NotificationsCenterViewModel by viewModels()

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NotificationsCenterActivity::class.java))
        }
    }

    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var notificationUtils: NotificationUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch, so recreation after rotation or process death does
        // not log the event again.
        if (savedInstanceState == null){
            tracker.trackEvent("my_olx_settings_notifications")
        }
        notificationSettings()
    }

    private fun notificationSettings() {
        setContent {
            OlxThemeAuto {
                // Loading is shown until the flow emits, and collection pauses while the lifecycle
                // is below STARTED.
                val state by viewModel.uiState.collectAsStateWithLifecycle(NotificationsCenterViewModel.UiState.Loading)
                val edited by viewModel.editedSettings.collectAsStateWithLifecycle(emptyMap())
                NotificationSettingsScreen(
                    definitionState = state,
                    uiState = edited,
                    notificationUtils = notificationUtils,
                    viewModelCallbacks = viewModel.callbacks,
                )
            }
        }
    }
}
