/*
 * Puts the right rating view into a host container and wires its callbacks to help pages and
 * tracking. injectRatingView asks the RatingViewFactory for a summary view when the level is None,
 * or a full rating view otherwise, and passes lambdas that route help, learn-more and shutdown
 * actions to RatingStorage. showMessage forwards to the same factory.
 */
package com.norravia.velrafen.ratings.ui.data

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingLevel
import com.norravia.velrafen.ratings.RatingStorage
import com.norravia.velrafen.ratings.RatingViewFactory
import com.norravia.velrafen.ratings.RatingViewInjector
import core.util.ExperimentHelper
import kotlinx.coroutines.launch

class RatingControllerImpl internal constructor(
    private val helper: RatingViewFactory,
    private val helpPageHelper: RatingStorage,
    private val tracker: Tracker2
) : RatingViewInjector {

    lateinit var ratingCard: ExperimentHelper

    final override fun injectRatingView(
        lifecycleOwner: LifecycleOwner,
        inflater: LayoutInflater,
        container: ViewGroup,
        rating: Rating?,
        showBuckets: Boolean,
        showSeparators: Boolean,
        onScoreClick: Function0<*>?,
        onSellerCard: Function0<*>?,
        showShutdown: Boolean
    ) {
        // A null rating leaves the container as it is.
        if (rating == null) return

        val ratingView = when (rating.level) {
            // The None branch passes neither the rating nor showBuckets.
            RatingLevel.None -> helper.createRatingSummaryView(
                inflater,
                container,
                showSeparators,
                onScoreClick,
                {
                    // The factory must pass a Boolean here, or the cast throws.
                    onHelpClicked(lifecycleOwner, container.context, it as Boolean)
                },
                onSellerCard,
                { onShutdownLearnMore(container.context) },
                { showHelpPage(container.context) },
                showShutdown
            )
            else -> helper.createRatingView(
                inflater,
                container,
                rating,
                showBuckets,
                showSeparators,
                onScoreClick,
                {
                    onHelpClicked(lifecycleOwner, container.context, it as Boolean)
                },
                onSellerCard,
                { onShutdownLearnMore(container.context) },
                { showHelpPage(container.context) },
                showShutdown
            )
        }

        // A null view leaves the container's visibility and children as they were; otherwise the
        // new view replaces all existing children.
        if (ratingView != null) {
            container.isVisible = true
            container.removeAllViews()
            container.addView(ratingView)
        }
    }

    private fun onHelpClicked(lifecycleOwner: LifecycleOwner, context: Context, sunset: Boolean) {
        // Launched in the owner's lifecycleScope, so the work is cancelled once that lifecycle is
        // destroyed; true calls init, false opens the FAQ page.
        lifecycleOwner.lifecycleScope.launch {
            if (sunset) {
                helpPageHelper.init(context)
            } else {
                helpPageHelper.openFAQHelpPage(context)
            }
        }
    }

    private fun showHelpPage(context: Context) {
        helpPageHelper.init(context)
    }

    private fun onShutdownLearnMore(context: Context) {
        // The event is tracked before release is called.
        tracker.trackEvent("ratings_shutdown_learn_more")
        helpPageHelper.release(context)
    }

    final override fun showMessage(context: Context?, userId: String) {
        // A null context makes this a no-op.
        if (context != null) {
            helper.showMessage(context, userId)
        }
    }
}
