/*
 * Builds two rating views from data-binding layouts, a full rating card and a summary card, and
 * can attach a sunset notice to either. The notice appears only when the contact-buyer experiment
 * is on and the tracker session holds an OldRatingSunsetPhase. Both create methods take the same
 * path: build the sunset data, inflate, optionally set margins, wire the callbacks, bind the info
 * icon, then attach the sunset data or hide its section. Whether sunset data exists decides
 * whether the info icon shows, and it is also the value passed to onItemClick. userSession and
 * tracker are lateinit, so they must be set before a view is created or the shutdown info is
 * clicked.
 */
package com.norravia.velrafen.ratings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase
import com.norravia.velrafen.ratings.ui.RatingDashboardActivity
import com.norravia.ui.widget.Tooltips
import ratings.binding.RatingBucketExperimentBinding
import ratings.binding.RatingViewBinding
import extensions.setOnClick
import app.drawable.ColorRes as Colors
import app.drawable.Dimens
import app.drawable.StringResources
import core.util.ExperimentHelper
import core.util.UserSession
import sunset.SunsetData
import sunset.SunsetDataMapper
import tracking.TrackerSession

@Suppress("TooManyFunctions")
class RatingSunsetViewRenderer(
    private val sunsetDataFactory: SunsetDataMapper,
    private val oldRatingSunsetPhase: TrackerSession<*>,
) : RatingViewFactory {

    /**
     * Read by shouldShowInfoIcon in both create methods; if it is still unset, creating a view
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userSession: UserSession
    /**
     * Used only when the shutdown info view is clicked.
     */
    lateinit var tracker: Tracker2
    @JvmField
    var sessionHelper: ExperimentHelper? = null

    @Suppress("LongParameterList")
    override fun createRatingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        rating: Rating,
        isRatingView: Boolean,
        contactBuyerExperiment: Boolean,
        onActionClick: Function0<*>?,
        onItemClick: Function1<Any?, *>?,
        infoIconVisibility: Function0<*>?,
        onLearnMoreClicked: Function0<*>,
        onLearnAboutOldRatingClicked: Function0<*>,
        isMarginDecoratorEnabled: Boolean,
    ): View {
        // Null when the experiment is off or no sunset phase is stored. In that case the info icon
        // may show and the sunset section stays inactive.
        val sunsetData = createSunsetData(contactBuyerExperiment, onLearnMoreClicked, onLearnAboutOldRatingClicked)
        val hasSunsetData = sunsetData != null
        val binding = RatingBucketExperimentBinding.inflate(inflater, container, false)
        if (isMarginDecoratorEnabled) {
            applyTopMargin(binding.root)
        }
        binding.rating = rating
        binding.selected = isRatingView
        binding.visible = true
        // The card's action handler reports true to onItemClick when a sunset notice is attached
        // and false otherwise.
        binding.onActionClick = { onItemClick?.invoke(hasSunsetData) }
        binding.onItemClick = onActionClick

        bindInfoIcon(
            imageView = binding.infoIcon,
            onInfoIconClick = infoIconVisibility,
            context = container.context,
            visible = shouldShowInfoIcon(hasSunsetData),
        )
        // Clicks on the subtitle are tracked only when a notice is attached; otherwise active
        // stays false.
        if (sunsetData != null) {
            bindShutdownInfo(
                view = binding.subtitleText,
            )
            binding.active = true
            binding.ratingInfo = sunsetData
        } else {
            binding.active = false
        }

        return binding.root
    }

    /**
     * Sets left and right margins to grid_20, top to 0 and bottom to grid_12.
     */
    private fun applyTopMargin(root: View) {
        val resources = root.resources
        // The cast needs margin-capable layout params, which inflating against the container with
        // attachToRoot false supplies; other params would throw ClassCastException.
        val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            resources.getDimensionPixelSize(Dimens.olx_grid_20),
            0,
            resources.getDimensionPixelSize(Dimens.olx_grid_20),
            resources.getDimensionPixelSize(Dimens.olx_grid_12),
        )
        // Assigning the params back makes the view request a layout with the new margins.
        root.layoutParams = layoutParams
    }

    @Suppress("LongParameterList")
    override fun createRatingSummaryView(
        inflater: LayoutInflater,
        container: ViewGroup,
        contactBuyerExperiment: Boolean,
        onActionClick: Function0<*>?,
        onItemClick: Function1<Any?, *>?,
        infoIconVisibility: Function0<*>?,
        onLearnMoreClicked: Function0<*>,
        onLearnAboutOldRatingClicked: Function0<*>,
        isMarginDecoratorEnabled: Boolean,
    ): View {
        val sunsetData = createSunsetData(contactBuyerExperiment, onLearnMoreClicked, onLearnAboutOldRatingClicked)
        val hasSunsetData = sunsetData != null

        val binding = RatingViewBinding.inflate(inflater, container, false)
        if (isMarginDecoratorEnabled) {
            applyTopMargin(binding.root)
        }
        binding.onActionClick = onActionClick
        // The summary card swaps the wiring: its item click carries the sunset flag and its action
        // click is passed through unchanged.
        binding.onItemClick = { onItemClick?.invoke(hasSunsetData) }
        bindInfoIcon(
            imageView = binding.imgInfoBoxIcon,
            onInfoIconClick = infoIconVisibility,
            context = container.context,
            visible = shouldShowInfoIcon(hasSunsetData),
        )
        if (sunsetData != null) {
            bindShutdownInfo(
                view = binding.shutdownInfo,
            )
            // visible here controls the sunset section, so it is false whenever no sunset data
            // exists.
            binding.visible = true
            binding.ratingInfo = sunsetData
        } else {
            binding.visible = false
        }
        return binding.root
    }

    override fun showMessage(context: Context, userId: String) {
        RatingDashboardActivity.start(context, userId)
    }

    /**
     * Returns null unless the experiment flag is set and the session holds a phase.
     */
    private fun createSunsetData(
        contactBuyerExperiment: Boolean,
        onLearnMoreClicked: Function0<*>,
        onLearnAboutOldRatingClicked: Function0<*>,
    ): SunsetData? {
        if (!contactBuyerExperiment) return null
        // A stored value that is not an OldRatingSunsetPhase throws ClassCastException.
        val oldRatingSunsetPhase = oldRatingSunsetPhase.get() as OldRatingSunsetPhase?
        return oldRatingSunsetPhase?.let {
            sunsetDataFactory.createSunsetData(
                sunsetPhase = oldRatingSunsetPhase,
                onLearnMoreClicked = { onLearnMoreClicked() },
                onLearnAboutOldRatingClicked = { onLearnAboutOldRatingClicked() },
            )
        }
    }

    /**
     * The icon shows only for a logged-in user and only when no sunset notice is attached. For
     * example, a logged-in user with a notice sees no icon.
     */
    private fun shouldShowInfoIcon(showSunsetTag: Boolean): Boolean {
        return !showSunsetTag && userSession.isLoggedIn()
    }

    /**
     * The tooltip stays open on outside touches and must be dismissed through the tooltip itself.
     */
    private fun showTooltip(view: View, context: Context) {
        val messageString = context.getString(StringResources.seller_rating_tooltip)
        Tooltips.show(
            view = view,
            message = messageString,
            backgroundColor = Colors.olx_charcoal,
            isMultiline = true,
            dismissOnTouchOutside = false,
        )
    }

    private fun bindInfoIcon(imageView: ImageView, onInfoIconClick: Function0<*>?, context: Context, visible: Boolean) {
        imageView.visibility = if (visible) View.VISIBLE else View.GONE
        // Each click shows the tooltip first and then calls the optional callback; the listener is
        // set even when the icon is hidden.
        imageView.setOnClickListener {
            showTooltip(imageView, context)
            onInfoIconClick?.invoke()
        }
    }

    private fun bindShutdownInfo(view: View) {
        view.setOnClick { tracker.pushEvent("ratings_shutdown_info") }
    }
}
