/*
 * Hosts the password change form in Compose and wires its input and submit callbacks to
 * ChangePasswordViewModel. When the view model emits an event, the activity starts a success
 * screen for a result, and that result decides whether to open a further screen before this one
 * finishes.
 */
package com.norravia.useraccounts.profile.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import app.navigation.IntentFactory
import app.drawable.StringResources

class ChangePasswordActivity : ChangePasswordBaseActivity() {

    private val viewModel by viewModels<ChangePasswordViewModel>()
    /**
     * Must be assigned before onCreate runs, because reading an unset lateinit property throws.
     */
    lateinit var tracker: Tracker2

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    ChangePasswordActivity::class.java
                )
            )
        }
    }

    // Opens My OLX when the success screen returns OK, then closes this screen either way
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startActivity(IntentFactory.createBrateVoIntent(this))
        }
        finish()
    }

    /**
     * Replaces the content view with the themed screen, passing the current UI state and the view
     * model callbacks.
     */
    fun changePassword() {
        setContent {
            OlxThemeAuto {
                ChangePasswordScreen(
                    viewModel.getUiState(),
                    viewModel::onCurrentPasswordChanged,
                    viewModel::onNewPasswordChanged,
                    viewModel::onSubmit
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the activity is being recreated, so the page view is tracked only on
        // first creation.
        if (savedInstanceState == null) {
            tracker.trackPage("my_olx_settings_password")
        }
        // Each emitted event launches the success screen; the event's value itself is not used.
        collectLatestLifecycleFlow(viewModel.getEventFlow()) {
            resultLauncher.launch(
                IntentFactory.createLoginSuccessIntent(
                    this,
                    getString(StringResources.reset_password_success_title),
                    getString(StringResources.reset_password_success_body_login),
                    2
                )
            )
        }
        changePassword()
    }
}
