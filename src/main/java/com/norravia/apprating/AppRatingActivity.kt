/*
 * Shows a two-step rating question in Compose: AppRatingDialog first, then PositiveRatingDialog in
 * its place once the user answers yes. The yes answer is kept in saveable state, so recreating the
 * activity keeps the second dialog. The cancel button of either dialog closes the activity. The
 * confirm button of the second dialog opens the store page and then closes the activity.
 */
package com.norravia.apprating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.norravia.common.util.Tracker2
import com.norravia.design.components.OlxDialog
import com.norravia.design.core.compose.OlxThemeAuto
import javax.inject.Inject
import resources.StringIds

/**
 * Asks whether the user loves the app. "No" closes the question; "yes" thanks the user and offers
 * the app's store page to rate it.
 */
class AppRatingActivity : InjectableAppRatingActivity() {

    @Inject
    lateinit var util: Tracker2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OlxThemeAuto {
                // rememberSaveable keeps this across rotation, so a user who already said yes sees
                // the thanks dialog again rather than the first question.
                var lovesApp by rememberSaveable { mutableStateOf(false) }
                if (lovesApp) {
                    PositiveRatingDialog(
                        onPositiveDismiss = { finish() },
                        onPositiveConfirm = {
                            openStorePage()
                            finish()
                        },
                    )
                } else {
                    AppRatingDialog(
                        onNoClick = { finish() },
                        onYesClick = { lovesApp = true },
                    )
                }
            }
        }
    }

    /**
     * Tries the store app's market: link first; when no activity can handle it, the
     * ActivityNotFoundException leads to the store's web page for the same package.
     */
    private fun openStorePage() {
        val uri = Uri.parse("market://details?id=$packageName")
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (_: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}

@Composable
fun AppRatingDialog(onNoClick: () -> Unit = {}, onYesClick: () -> Unit = {}) {
    // Yes goes to onPositiveClick and no to onNegativeClick; dismissOnClickOutside is off, so the
    // user must pick one, and the empty description leaves only the title.
    OlxDialog(
        title = stringResource(StringIds.do_you_love_olx),
        description = "",
        cancelButtonLabel = stringResource(StringIds.no),
        confirmButtonLabel = stringResource(StringIds.yes),
        icon = null,
        properties = DialogProperties(dismissOnClickOutside = false),
        onPositiveClick = onYesClick,
        onNegativeClick = onNoClick,
    )
}

@Composable
fun PositiveRatingDialog(onPositiveDismiss: () -> Unit = {}, onPositiveConfirm: () -> Unit = {}) {
    // Here the confirm button leads to the store page and the cancel button just dismisses; an
    // outside tap does nothing, as in the first dialog.
    OlxDialog(
        title = stringResource(StringIds.thanks_for_the_love),
        description = stringResource(StringIds.thanks_dialog_description),
        cancelButtonLabel = stringResource(StringIds.no),
        confirmButtonLabel = stringResource(StringIds.yes),
        icon = null,
        properties = DialogProperties(dismissOnClickOutside = false),
        onPositiveClick = onPositiveConfirm,
        onNegativeClick = onPositiveDismiss,
    )
}
