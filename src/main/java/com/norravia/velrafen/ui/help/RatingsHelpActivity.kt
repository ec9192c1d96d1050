/*
 * Shows the ratings help bottom sheet in its own activity, with no opening animation, and finishes
 * the activity once the sheet is hidden. Callers build the launch intent with createIntent, whose
 * boolean extra chooses whether the sheet shows the old ratings help; a missing extra reads as
 * false. The help page view is tracked each time the activity resumes, not only when it is
 * created.
 */
package com.norravia.velrafen.ui.help

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.design.utils.OnLifecycleResume
import com.norravia.velrafen.ui.RatingsTracker
import javax.inject.Inject

class RatingsHelpActivity: BaseHelpActivity() {

    @Inject
    lateinit var tracker: RatingsTracker

    companion object {
        private const val SHOW_OLD_RATINGS_INFO = "RatingsHelpActivity.ShowOldRatingsInfo"

        fun createIntent(context: Context, showOldRatingsInfo: Boolean) =
            Intent(context, RatingsHelpActivity::class.java).apply {
                putExtra(SHOW_OLD_RATINGS_INFO, showOldRatingsInfo)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransition()
        withOlxTheme {
            RatingsHelpBottomSheet(
                showOldRatingsHelp = showOldRatingsInfo(),
                onBottomSheetHidden = { finish() }
            )
            trackPage()
        }
    }

    private fun overrideTransition() {
        // From API 34 the opening transition is set through overrideActivityTransition; below
        // that, overridePendingTransition with zero resources turns the animation off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0)
        else
            overridePendingTransition(0, 0)
    }

    private fun showOldRatingsInfo()
        = intent.getBooleanExtra(SHOW_OLD_RATINGS_INFO, false)

    @Composable
    private fun trackPage() {
        OnLifecycleResume {
            tracker.trackProfileInfoPage()
        }
    }
}
