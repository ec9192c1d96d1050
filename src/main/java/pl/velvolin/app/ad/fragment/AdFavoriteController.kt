/*
 * Drives the floating favorite button and the price title of an ad details view. When enabledState
 * returns true, applyPriceBackground binds the click handler, sets the button's visibility and
 * gives the price title a white background with rounded top corners. Offsets passed to
 * onScrollChanged show the button above imageHeight and hide it at or past it. A click reads the
 * ad from adProvider and the Boolean from viewModel.getAdFlow(), sends the matching tracking
 * event, then asks the view model for its login wall.
 */
package pl.velvolin.app.ad.fragment

import addetails.AdDimens
import addetails.IdRes
import android.content.Context
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norravia.common.data.openapi.Ad
import androidx.core.content.ContextCompat
import app.drawable.Colors
import app.drawable.Dimens
import app.drawable.DrawableIds
import pl.velvolin.app.ad.tracking.AdPageTrackerHelper
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * A manager for Favorite button on Ad Details Page.
 * Takes care of
 * * button config
 * * bindings
 */
class AdFavoriteController(
    private val rootView: View,
    private val viewModel: AdViewModel,
    private val adProvider: () -> Ad?,
    private val enabledState: () -> Boolean,
    private val trackerHelper: AdPageTrackerHelper,
    private val compact: Boolean,
) {
    private val context: Context = rootView.context

    /**
     * Nullable because the layout may lack this id; every use goes through ?. and then does
     * nothing.
     */
    val favoriteButton: FloatingActionButton? =
        rootView.findViewById(IdRes.floatingFavoriteButton)

    /**
     * Calls the lambda on each read, so checks see the current state, not the one at construction.
     */
    private val isEnabled
        get() = enabledState()

    /**
     * The dimension is in pixels; a 300px value gives 180 when compact and 390 otherwise.
     */
    val imageHeight: Float = run {
        val coefficient = if (compact) 0.6f else 1.3f
        context.resources.getDimension(AdDimens.ad_image_height) * coefficient
    }

    /**
     * Does nothing while disabled, and it is the only place the click listener is bound.
     */
    fun applyPriceBackground() = with(rootView) {
        if (this@AdFavoriteController.isEnabled) {
            bindClickListener()

            val priceView = findViewById<View>(IdRes.ad_details_price_title)
            val priceValueSize = priceView.resources.getDimension(Dimens.olx_grid_16)

            // Only the top corners are set, so the bottom corners keep the model's default square
            // shape.
            val priceBgShape = ShapeAppearanceModel.Builder().setTopLeftCornerSize(priceValueSize)
                .setTopRightCornerSize(priceValueSize).build()
            val priceBgDrawable = MaterialShapeDrawable(priceBgShape)
            priceBgDrawable.setTint(ContextCompat.getColor(priceView.context, Colors.olx_white))
            priceView.background = priceBgDrawable
        }
    }


    fun onScrollChanged(scrollY: Int) {
        if (isEnabled) {
            updateButtonVisibility(scrollY)
        }
    }

    private fun bindClickListener() {
        favoriteButton?.apply {
            setOnClickListener { view -> onFavoriteClick(this, view) }
            // The lambda is read again here; if it returns false the button gets HIDDEN instead.
            visibility = if (enabledState()) View.VISIBLE else HIDDEN

        }
    }

    private fun updateButtonVisibility(scrollY: Int) {
        if (isEnabled) {
            when {
                // The Int offset is compared with the Float height: with 390, scrollY 200 shows
                // the button and 390 hides it.
                scrollY < imageHeight -> favoriteButton?.show()
                else -> hideButton()
            }
        }
    }

    /**
     * Not gated by the enabled state, unlike the scroll path.
     */
    fun hideButton() {
        favoriteButton?.hide()
    }

    /** Shows the button at once (the ad page, restored with the title already scrolled away). */
    fun show() {
        favoriteButton?.show()
    }

    private fun onFavoriteClick(favButton: FloatingActionButton, view: View) {
        val ad = adProvider()
        val context = favButton.context
        // Without an ad, nothing is tracked and no login wall is requested.
        if (context == null || ad == null) return

        val isAdInFavourites = viewModel.getAdFlow().value
        if (isAdInFavourites) {
            trackerHelper.eventFavoriteAdDelete()
        } else {
            trackerHelper.eventFavoriteAdClick()

        }
        // Runs on both branches.
        viewModel.showObserveLoginWall()
    }

    /**
     * Changes only the icon and is not gated by the enabled state.
     */
    fun setLiked(liked: Boolean) {
        favoriteButton?.setImageResource(
            when {
                liked -> DrawableIds.olx_ic_like_filled
                else -> DrawableIds.olx_ic_like_thick
            }
        )
    }

    companion object {
        private const val HIDDEN = 8
    }
}
