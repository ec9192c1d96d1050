/*
 * Shows a settings screen in Compose whose content follows SettingsViewModel's loading flag and
 * definitions result, and sends each menu tap to another screen, a dialog or a tracker event.
 * onCreate sets the ComposeView first. Only on first creation does it fetch definitions and track
 * the view. onResume notifies the view model each time the screen returns. A failed fetch shows an
 * error view whose button fetches again.
 */
package com.norravia.useraccounts.profile.settings

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import ui.error.toOlxError
import app.navigation.IntentFactory
import app.ui.NestedScrollableOlxError
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.useraccounts.profile.cv.settings.AttachCvActivity
import com.norravia.useraccounts.profile.delete.DeleteAccountDialogFragment
import com.norravia.useraccounts.profile.email.ChangeMailActivity
import com.norravia.useraccounts.profile.notifications.NotificationsCenterActivity
import com.norravia.useraccounts.profile.password.ChangePasswordActivity
import com.norravia.useraccounts.profile.personal.PersonalProfileActivity
import com.norravia.useraccounts.profile.settings.darkmode.DarkModeSettingsActivity
import com.norravia.useraccounts.profile.user.UserProfileActivityContract
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsActivity : SettingsBaseActivity() {

    @Inject
    lateinit var userProfileActivityContract: UserProfileActivityContract

    @Inject
    lateinit var tracker: Tracker2

    /**
     * Scoped to this activity by viewModels(), so it survives recreation; that is why onCreate
     * fetches only when savedInstanceState is null.
     */
    private val viewModel: SettingsViewModel by viewModels()

    @Composable
    private fun MainContent(view: ComposeView) {
        if (viewModel.loading) {
            // No items are passed while loading, so SettingsContent uses its own default for that
            // parameter.
            SettingsContent(onMenuItemClicked = ::onMenuItemClicked)
        } else {
            // When loading is false and definitionsResult is still null, the safe call skips fold
            // and nothing is drawn.
            viewModel.definitionsResult?.fold(
                onSuccess = {
                    SettingsContent(items = it, onMenuItemClicked = ::onMenuItemClicked)
                },
                onFailure = {
                    NestedScrollableOlxError(error = it.toOlxError(onButtonClick = { viewModel.fetchDefinitions() }),
                        hostView = view)
                }
            )
        }
    }

    private fun onMenuItemClicked(menuItem: SettingsMenuItem) {
        // Only PASSWORD, EMAIL and DELETE_ACCOUNT send a tracker event before acting; the other
        // items go straight to their screen.
        when (menuItem) {
            SettingsMenuItem.EDIT_PROFILE -> {
                startActivity(userProfileActivityContract.createIntent(this, Unit))
            }
            SettingsMenuItem.CONTACT_DATA -> {
                PersonalProfileActivity.start(this)
            }
            SettingsMenuItem.PASSWORD -> {
                tracker.trackEvent("settings_change_password_click")
                ChangePasswordActivity.launch(this)
            }
            SettingsMenuItem.EMAIL -> {
                tracker.trackEvent("settings_change_email_click")
                ChangeMailActivity.launch(this)
            }
            SettingsMenuItem.NOTIFICATIONS -> {
                NotificationsCenterActivity.start(this)
            }
            SettingsMenuItem.CV -> {
                AttachCvActivity.start(this)
            }
            SettingsMenuItem.DARK_MODE -> {
                DarkModeSettingsActivity.launch(this)
            }
            SettingsMenuItem.DEV_SETTINGS -> {
                startActivity(IntentFactory.createDevIntent(this))
            }
            SettingsMenuItem.DELETE_ACCOUNT -> {
                tracker.trackEvent("my_olx_settings_delete")
                // The tag lets the fragment manager find the shown dialog by name.
                DeleteAccountDialogFragment.newInstance()
                    .show(supportFragmentManager, "delete_account_tag")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = ComposeView(this).apply {
            withOlxTheme {
                MainContent(this)
            }
        }
        setContentView(root)

        // A null bundle means first creation; after recreation, the retained view model keeps its
        // result, so neither the fetch nor the view event is repeated.
        if (savedInstanceState == null) {
            viewModel.fetchDefinitions()
            tracker.trackView("my_olx_settings")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so the view model
        // sees session changes made on screens opened from here.
        viewModel.onSessionChanged()
    }

}
