/*
 * Fills the opening feedback screen: a title with the seller's name, a circular seller photo, an
 * optional ad thumbnail and a description. The description names the ad in a medium font, or names
 * the seller when there is no ad title. Coil loads the images asynchronously, and its success and
 * error listeners adjust padding and visibility after the fragment has set up the layout. The
 * learn-more button records a tracking event, then passes its context to the view model.
 */
package com.norravia.velrafen.feedback.ui.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import androidx.core.view.updateLayoutParams
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.norravia.common.extensions.viewBinding
import com.norravia.velrafen.R
import ratings.binding.RatingBannerBinding
import common.R as CommonR
import design.R as DesignR
import typography.CustomTypefaceSpan

internal class FeedbackWelcomeFragment : FeedbackBaseFragment(R.layout.fragment_feedback_welcome) {
    override val buttonId: Int = R.id.rateExperienceButton

    /**
     * The photo loads only when isShowPhoto is true and the URL is non-empty. Padding is added
     * only after a successful load, leaving a ring around the circle-cropped image; a failed load
     * leaves no padding.
     */
    private fun loadSellerProfileImage() {
        val sellerProfileUrl = viewModel.sellerImage
        if (viewModel.isShowPhoto && !sellerProfileUrl.isNullOrEmpty()) {
            binding.sellerProfileView.load(sellerProfileUrl) {
                crossfade(true)
                listener(
                    onSuccess = { _, _ ->
                        binding.sellerProfileView.setPadding(
                            resources.getDimensionPixelSize(
                                R.dimen.olx_feedback_profile_border
                            )
                        )
                    }
                )
                transformations(CircleCropTransformation())
            }
        }
    }

    private fun loadAdImage() {
        // Null or empty ad URLs skip this whole block. Otherwise the seller photo is pulled back
        // by a negative start margin and pushed down by the same amount, overlapping the ad image.
        // This happens before the ad load finishes.
        viewModel.trackingInfo.adImageUrl?.takeIf { it.isNotEmpty() }?.let { adImage ->
            val margin =
                resources.getDimensionPixelSize(CommonR.dimen.olx_grid_28)
            binding.sellerProfileView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = -1 * margin
                topMargin = margin
            }
            binding.adImageView.load(adImage) {
                // The ad view becomes visible only after a successful load and is hidden on error.
                listener(
                    onSuccess = { _, _ ->
                        binding.adImageView.visibility = VISIBLE
                    },
                    onError = { _, _ ->
                        binding.adImageView.visibility = GONE
                    }
                )
                transformations(
                    RoundedCornersTransformation(
                        resources.getDimension(
                            CommonR.dimen.olx_grid_4
                        )
                    )
                )
                crossfade(true)
            }
        }
    }

    private fun bindAdDescription() {
        viewModel.trackingInfo.adTitle?.let { desc ->
            val welcomeTextTemplate = getString(CommonR.string.srt_feedback_welcome_ad_desc, desc)
            val spanned = SpannableString(welcomeTextTemplate)
            // indexOf finds the first occurrence of the ad title. For example, "Bike" in "Your
            // rating for Bike" gives start 16 and a span over 16..20. SPAN_EXCLUSIVE_INCLUSIVE
            // means text inserted right after the title also gets the font.
            val start = spanned.indexOf(desc)
            // Without a context, no span is added, but the plain formatted text is still shown.
            context?.let { ctx ->
                spanned.setSpan(
                    CustomTypefaceSpan(
                        ResourcesCompat.getFont(ctx, DesignR.font.olx_medium)
                    ),
                    start, start + desc.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }

            binding.descriptionView.text = spanned
        } ?: run {
            binding.descriptionView.text =
                getString(CommonR.string.srt_feedback_welcome_desc, viewModel.sellerName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadSellerProfileImage()

        loadAdImage()

        bindAdDescription()

        binding.titleView.text =
            getString(CommonR.string.srt_feedback_welcome_title, viewModel.sellerName)

        binding.learnMoreButton.setOnClickListener {
            onTrackEvent?.invoke("help_rating_click", null)
            // The view model gets the clicked button's context, and only after the tracking event
            // has been sent.
            viewModel.onRateExperienceClick(it.context)
        }
    }

    private val binding by viewBinding(RatingBannerBinding::bind)
}
