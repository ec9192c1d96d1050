/*
 * Hosts the change-email screen: it records a page view on first creation, renders the Compose
 * screen bound to the view model's state and callbacks, and watches the view model's boolean flow
 * to know when to move on. Once that flow turns true it opens a success screen whose title and
 * body come from string resources, then finishes itself.
 */
package com.norravia.useraccounts.profile.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norravia.common.core.android.collectLifecycleFlow
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.IntentFactory
import app.drawable.StringResources

@AndroidEntryPoint
class ChangeMailActivity : ChangeMailActivityBase() {

    @Inject
    lateinit var tracker: Tracker2
    /**
     * viewModels() scopes the instance to this activity, so typed input and errors survive
     * configuration changes.
     */
    private val viewModel: ChangeMailViewModel by viewModels()

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, ChangeMailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity receives a non-null bundle, so the page view is counted once per
        // real visit rather than on every rotation.
        if (savedInstanceState == null) {
            tracker.trackPageView("my_olx_settings_email")
        }

        // Leaves the screen once the new email has been saved
        collectLifecycleFlow(viewModel.stateFlow) {
            if (it) openSuccessScreen()
        }

        setChangeEmailContent()
    }

    private fun setChangeEmailContent() {
        setContent {
            OlxThemeAuto {
                // The screen reads state from Compose-backed mutable state, so each new state
                // pushed by the view model triggers recomposition.
                ChangeMailScreen(
                    changeMailState = viewModel.state,
                    onEmailInputChanged = viewModel::onEmailInputChanged,
                    onSubmit = viewModel::onSubmit
                )
            }
        }
    }

    private fun openSuccessScreen() {
        val intent = IntentFactory.createLoginSuccessIntent(
            context = this,
            titleText = getString(StringResources.reset_mail_success_title),
            bodyText = getString(StringResources.reset_mail_success_body),
            type = 1
        )
        startActivity(intent)
        // Finishing right after starting the success screen removes this screen from the back
        // stack, so pressing back does not return to the form.
        finish()
    }
}
