/*
 * Shows a login prompt as a modal bottom sheet over a transparent window and records analytics
 * when it appears and is dismissed. onCreate sets Compose content where SystemUiContent hosts the
 * sheet, BottomSheetContent picks one of two layouts by an experiment flag and wires the login and
 * dismiss actions, and a back handler tracks and finishes. The login action launches an account
 * flow whose result closes the sheet, and a finished sheet ends the activity with RESULT_OK.
 */
package com.norravia.listing.favorites.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norravia.common.util.Tracker
import com.norravia.design.components.OlxSystemUi
import com.norravia.design.components.StandaloneModalBottomSheet
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.auth.ui.AccountResultContract
import com.norravia.listing.favorites.compose.favorites.LoginWallButtons
import com.norravia.listing.favorites.compose.favorites.LoginWallSheet
import dagger.hilt.android.AndroidEntryPoint
import core.util.ExperimentHelper
import javax.inject.Inject

@AndroidEntryPoint
class FavoritesLoginActivity : Hilt_FavoritesLoginActivity() {

    @Inject
    lateinit var tracker: Tracker

    /**
     * Read lazily from the launching intent; it is null when the extra is absent, and that null is
     * passed to tracking as it stands.
     */
    private val touchPoint by lazy { intent.getStringExtra("touch_point_button") }

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero resources turn off the window transition, so only the sheet's own animation is
        // seen.
        overridePendingTransition(0, 0)
        setContent {
            OlxThemeAuto {
                SystemUiContent().renderContent()
            }
            // remember keeps one lambda across recompositions; a back press records the dismissal
            // and finishes without setting a result, so the caller gets the default result rather
            // than RESULT_OK.
            val onBack = remember {
                {
                    trackBackDismiss()
                    finish()
                }
            }
            BackHandler(onBack = onBack)
        }
        // A null bundle means first creation, so the seen events are not sent again after
        // recreation such as rotation.
        if (savedInstanceState == null) {
            trackDrawerSeen()
            trackWallSeen()
        }
    }

    private inner class SystemUiContent {
        @SuppressLint("ComposableNaming")
        @Composable
        fun renderContent() {
            OlxSystemUi(Color.Transparent)
            val onClose = remember { { finishWithResult() } }
            StandaloneModalBottomSheet(onFinish = onClose) { close ->
                BottomSheetContent().renderSheet(close)
            }
        }

        private fun finishWithResult() {
            // RESULT_OK is set on every sheet close, whether or not the user logged in.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private inner class BottomSheetContent {
        @Composable
        fun renderSheet(onClose: () -> Unit) {
            // The Boolean from the account flow is ignored, so any outcome closes the sheet.
            val launcher =
                rememberLauncherForActivityResult(AccountResultContract, closeOnToggle(onClose))
            val loginCta = remember(launcher) { { onLoginCta(launcher) } }
            val dismiss = remember(onClose) { { dismissSheet(onClose) } }
            // Experiment flag choosing between the two login wall layouts
            val useButtons = remember { experimentHelper.isEnabled("BUY-4676") }
            // The flag is read once per composition entry and kept by remember, so the layout does
            // not switch while the sheet is shown.
            if (useButtons) {
                LoginWallButtons(
                    screenTag = "login_wall_login",
                    modifier = Modifier.padding(
                        top = (8 * 8).dp
                    ),
                    onLoginClick = loginCta,
                    onDismiss = dismiss
                )
            } else {
                LoginWallSheet(onLoginClick = loginCta, onDismiss = dismiss)
            }
        }

        /**
         * The argument is discarded; only the close callback matters.
         */
        private fun closeOnToggle(onClose: () -> Unit) = { it: Boolean -> onClose() }
        private fun onLoginCta(launcher: ManagedActivityResultLauncher<Unit, Boolean>) {
            tracker.trackEvent("favourite_login_drawer_cta")
            launcher.launch(Unit)
        }

        private fun dismissSheet(onClose: () -> Unit) {
            trackDrawerDismiss()
            onClose()
        }
    }

    companion object

    /**
     * Back dismissals carry "main_bar_button" as detail, which separates them from the sheet's own
     * dismiss event.
     */
    private fun trackBackDismiss() {
        tracker.track("login_wall_dismiss") {
            track("main_bar_button")
        }
    }

    private fun trackDrawerDismiss() = tracker.trackEvent("favourite_login_drawer_dismiss")

    private fun trackDrawerSeen() = tracker.trackEvent("favourite_login_drawer")

    private fun trackWallSeen() {
        tracker.track("login_wall_viewed") {
            track(touchPoint)
        }
    }
}
