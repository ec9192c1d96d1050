/*
 * Shows a rating's details as a bottom sheet inside an activity that opens with no animation and
 * closes itself once the sheet is hidden. It records a page view for the rating UUID through the
 * injected tracker each time the lifecycle resumes. Callers build the launch intent with
 * createIntent, whose extra keys match the ones the bottom-sheet ViewModel reads.
 */
package com.norravia.velrafen.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import ratingdetails.RatingDetailsBaseActivity
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.design.utils.OnLifecycleResume
import com.norravia.velrafen.ui.RatingsTracker
import com.norravia.velrafen.ui.detail.bottomsheet.RatingDetailsBottomSheet
import javax.inject.Inject

class RatingDetailsActivity : RatingDetailsBaseActivity() {

    @Inject
    lateinit var tracker: RatingsTracker

    /**
     * Read lazily, on first use, which is the tracking call; a missing extra throws there rather
     * than in onCreate.
     */
    private val ratingUuid by lazy {
        requireNotNull(intent.getStringExtra("RatingDetailsActivity.RatingUUID"))
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, so no transition plays after a
        // configuration change either.
        setTransition()
        withOlxTheme {
            RatingDetailsBottomSheet(onBottomSheetHidden = { finish() })
            // Called inside the themed composition because OnLifecycleResume is composable and
            // must live in that tree.
            trackPage()
        }
    }

    // Opens without any enter/exit animation
    private fun setTransition() {
        // API 34 and later use overrideActivityTransition, and older versions fall back to
        // overridePendingTransition, which is deprecated and explains the suppression on onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(0, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    @Composable
    private fun trackPage() {
        OnLifecycleResume {
            tracker.trackRatingDetailsPage(ratingUuid)
        }
    }

    companion object {

        fun createIntent(
            context: Context,
            ratingUUID: String,
            mode: RatingDetailsShowMode,
        ): Intent {
            return Intent(context, RatingDetailsActivity::class.java).apply {
                // These key strings must match exactly the ones RatingDetailsBottomSheetViewModel
                // reads; renaming one side alone makes requireNotNull throw.
                putExtra("RatingDetailsActivity.RatingUUID", ratingUUID)
                putExtra("RatingDetailsActivity.RatingDetailsMode", mode)
            }
        }
    }
}
