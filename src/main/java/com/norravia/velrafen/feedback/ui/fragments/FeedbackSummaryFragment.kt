/*
 * Final feedback step, drawn entirely in Compose, that shows the rating and the pending feedback
 * suggestions from the shared view model and turns screen actions into host callbacks and tracking
 * events. Skipping a suggestion logs its ad, category and seller ids and removes it from the view
 * model, and Done runs handleNext before onNextClick.
 */
package com.norravia.velrafen.feedback.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.velrafen.feedback.FeedbackRating
import com.norravia.velrafen.feedback.ui.PendingFeedbackEntry
import com.norravia.velrafen.feedback.ui.compose.FeedbackSummaryScreen

/**
 * Layout id 0 goes unused because onCreateView is overridden without calling super.
 */
internal class FeedbackSummaryFragment : FeedbackBaseFragment(
    layoutId = 0,
) {

    /**
     * -1 matches no view, so the base class wires no button, and Done on the Compose screen
     * advances instead.
     */
    override val buttonId: Int = -1

    var onSuggestionSelected: ((PendingFeedbackEntry) -> Unit)? = null
    var onContactSupport: (() -> Unit)? = null

    private fun onDismissPending(entry: PendingFeedbackEntry) {
        onTrackEvent?.invoke(
            "rating_suggestion_reject",
            mapOf(
                "ad_id" to entry.adId,
                "category_id" to entry.adCategoryId,
                "feedback_receiver_id" to entry.sellerId,
            )
        )
        viewModel.removePendingEntry(entry = entry)
    }

    private fun onReportUser() {
        onTrackEvent?.invoke("contact_support_click", null)
        onContactSupport?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Tying disposal to the view lifecycle, not the fragment's, ends the composition when
            // the view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            withOlxTheme {
                // Both states are collected with the lifecycle, so a change recomposes the screen
                // while the view is started.
                val suggestions: List<PendingFeedbackEntry> by viewModel.pendingEntries.collectAsStateWithLifecycle()
                val rating: FeedbackRating? by viewModel.ratingFlow.collectAsStateWithLifecycle()

                // onDone repeats the base button logic by hand, calling onNextClick only when
                // handleNext returns true.
                FeedbackSummaryScreen(
                    rating = rating,
                    pendingFeedbacks = suggestions,
                    onSkip = ::onDismissPending,
                    onRateExperience = { entry: PendingFeedbackEntry ->
                        onSuggestionSelected?.invoke(entry)
                    },
                    onReport = ::onReportUser,
                    onDone = {
                        if (handleNext()) {
                            onNextClick?.invoke()
                        }
                    },
                )
            }
        }
    }

    /**
     * Logs whether suggestions were still pending when Done was pressed, then returns the base
     * result, true.
     */
    override fun handleNext(): Boolean {
        // Tracked as 1 or 0, or null when not known
        onTrackEvent?.invoke(
            "review_done_click",
            mapOf("rating_suggestions" to viewModel.hasPendingFeedback?.let { if (it) 1 else 0 }),
        )

        return super.handleNext()
    }
}
