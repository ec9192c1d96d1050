/*
 * Shows one paid-activation package variant for an ad and lets the user confirm it before moving
 * on to the extras screen. The fragment collects two view-model flows for the view's lifetime: UI
 * states go to render and one-off navigation events go to onEvent. A Success state fills the
 * title, the type selector, the price card and the choose button from the same variant. Each bind
 * step and click also writes into the shared trackingHelperParameters and sends tracking calls.
 * Choosing a different radio type goes back to the view model, which is expected to emit a fresh
 * state.
 */
package com.syletia.olx.monetization.presentation.variants

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.strikeThrough
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import binding.SingleVariantFragmentBinding
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.data.model.VariantType
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.common.bindVariantTakeRate
import com.syletia.olx.monetization.presentation.common.setTextOrHide
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.promote.VasesFragment
import com.syletia.olx.monetization.presentation.variants.SingleVariantViewModel.NavigationEvent as UiEvent
import com.syletia.olx.monetization.presentation.variants.SingleVariantViewModel.ViewState as UiState
import javax.inject.Inject
import model.BulletsController
import model.ManageEvent
import monetization.Ids
import monetization.Layouts
import app.drawable.StringResources

class SingleVariantFragment : HiltSingleVariantFragment(Layouts.single_variant_fragment) {

    companion object {
        /**
         * Builds the fragment with its arguments in a bundle; zoneId may be null and is then
         * stored as a null entry.
         */
        fun newInstance(packetId: String, adId: Int, zoneId: String?) = SingleVariantFragment().apply {
            arguments = bundleOf(
                "packet_id" to packetId,
                "ad_id" to adId,
                "zone_id" to zoneId,
            )
        }
    }

    private val binding by viewBinding { SingleVariantFragmentBinding.bind(it) }
    private val viewModel: SingleVariantViewModel by viewModels()

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    /**
     * Assigning this delegated property sets the displayed screen title rather than a field of the
     * fragment.
     */
    private var title by ActivityTitleProperty()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen name is set again when the user comes back to this
        // fragment from the back stack.
        trackingHelperParameters.setScreenName("single_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(StringResources.monetization_paid_activation_activate_ad)
        // Content stays hidden until the first Success state, so stale or empty views are never
        // shown while data loads.
        binding.content.isVisible = false

        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.uiState, ::render)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.events, ::onEvent)
    }

    private fun render(state: UiState) {
        when (state) {
            is UiState.Idle -> Unit
            is UiState.Loading -> {
                binding.loading.isVisible = true
                binding.content.isVisible = false
            }

            is UiState.Success -> {
                binding.loading.isVisible = false
                binding.content.isVisible = true
                binding.title.text = state.adMetadata.title

                bindVariantVisibility(state)
                bindVariantType(state)
                bindPrices(state)
                bindActions(state)
            }

            is UiState.Error -> {
                binding.loading.isVisible = false

                // An UnprocessableEntity failure gets the app-update dialog instead of the generic
                // error display.
                if (state.error is NetworkException.UnprocessableEntity) {
                    showAppUpdateDialog()
                } else {
                    showError(state.error)
                }
            }
        }
    }

    private fun bindActions(state: UiState.Success) = with(binding) {
        val durationText = getString(
            StringResources.multipay_ads_duration,
            state.variant.duration
        )
        durationLabel.setTextOrHide(durationText)

        // The button shows the first price that exists: with title null, discountedPrice "9" and
        // originalPrice "12", the label uses "9".
        val price = state.variant.title
            ?: state.variant.discountedPrice
            ?: state.variant.originalPrice
        binding.chooseButton.text = getString(StringResources.multipay_choose_button, price)
        // The listener captures this state, so a click always reports the variant from the latest
        // Success render.
        binding.chooseButton.setOnClickListener { v -> onChooseClicked(state) }
    }

    private fun bindVariantType(state: UiState.Success) {
        binding.variantTypeLabel.text = if (state.isTypeSelectorShown) {
            getString(StringResources.monetization_paid_activation_package_choose_type)
        } else {
            getVariantLabel(state.variant.type)
        }
        binding.variantTypeSelector.isVisible = state.isTypeSelectorShown
        // The radio is checked even when the selector is hidden, because onChooseClicked reads
        // checkedRadioButtonId to pick its event name. Only BUSINESS, PREMIUM and MIDDLE are
        // accepted here; any other type throws.
        binding.variantTypeSelector.check(getVariantViewId(state.variant.type))
        binding.variantTypeSelector.setOnCheckedChangeListener(::onVariantChecked)
    }

    private fun bindVariantVisibility(state: UiState.Success) = with(binding) {
        // Visibility is reset only when the selector is shown; all three radios are hidden first,
        // then just the types in variantTypesToShow are revealed.
        if (state.isTypeSelectorShown) {
            businessType.isVisible = false
            premiumType.isVisible = false
            middleType.isVisible = false
            state.variantTypesToShow.forEach {
                when (it) {
                    VariantType.BUSINESS -> businessType.isVisible = true
                    VariantType.PREMIUM -> premiumType.isVisible = true
                    VariantType.MIDDLE -> middleType.isVisible = true
                    else -> Unit
                }
            }
        }
    }

    private fun bindPrices(state: UiState.Success) = with(binding) {
        val variant = state.variant
        // These tracking values are set on every Success render, before the purchase and price
        // tracking calls below read them.
        trackingHelperParameters.setItemId(variant.variantId)
        trackingHelperParameters.setOwnerId(variant.zone?.zoneId)
        trackingHelperParameters.setOwnerName(variant.zone?.zoneLabel)
        trackingHelperParameters.setBullets(BulletsController.toBullets(state.adMetadata))

        // The title takes priority over discountedPrice. With a title, it becomes the price, the
        // original is struck through and the take-rate box appears. With only a discount, the
        // discounted price is shown and a lowest-price line is added when lowestPrice is known.
        // With neither, only the original price is left visible.
        when {
            variant.title != null -> {
                variantCard.variantPrice.text = variant.title
                variantCard.variantOriginalPrice.text = buildSpannedString {
                    strikeThrough {
                        append(variant.originalPrice)
                    }
                }
                // The callback passed here sends the hide-extras tracking event.
                variantCard.variantTakeRate.bindVariantTakeRate(variant) {
                    trackHideVas()
                }
                variantCard.variantOriginalPrice.isVisible = true
                variantCard.variantTakeRate.container.isVisible = true
                variantCard.variantHistoricallyLowestPrice.isGone = true
            }

            variant.discountedPrice != null -> {
                variantCard.variantPrice.text = variant.discountedPrice
                variantCard.variantOriginalPrice.text = buildSpannedString {
                    strikeThrough {
                        append(variant.originalPrice)
                    }
                }
                variantCard.variantOriginalPrice.isVisible = true
                variantCard.variantTakeRate.container.isGone = true

                // Stays null when no lowest price is known, and that null is passed to
                // setTextOrHide.
                val historicallyLowestPriceText = variant.lowestPrice?.let {
                    getString(StringResources.multipay_variants_historically_lowest_price, it)
                }
                variantCard.variantHistoricallyLowestPrice.setTextOrHide(historicallyLowestPriceText)
            }

            else -> {
                variantCard.variantPrice.text = variant.originalPrice
                variantCard.variantOriginalPrice.isGone = true
                variantCard.variantTakeRate.container.isGone = true
                variantCard.variantHistoricallyLowestPrice.isGone = true
            }
        }

        // Uses the variant's own discount percent and falls back to fallbackDiscount only when
        // that is null.
        variantCard.variantDiscountPercent.setTextOrHide(
            variant.discountPercent ?: variant.fallbackDiscount
        )
        // An empty feature list picks the plain info text; any features pick the premium wording.
        variantCard.variantFeaturesInfo.text = if (variant.features.isEmpty()) {
            getString(StringResources.multipay_single_variant_features_info)
        } else {
            getString(StringResources.multipay_single_variant_features_info_premium)
        }
        variantCard.variantCategories.isVisible = false
        variant.bindVariantFeatures(
            parentFragmentManager,
            variantCard,
            layoutInflater,
            trackToggle = { trackingListingFeeInfoShown(variant) },
        )
        // The third argument is true for guests and otherwise true only when the variant has a
        // non-empty title; the same rule is used in onChooseClicked and
        // trackingListingFeeInfoShown.
        trackingHelper.trackPurchase(
            trackingHelperParameters,
            viewModel.adId.toString(),
            if (trackingHelperParameters.isGuest()) true else !variant.title.isNullOrEmpty(),
            variant.packetName.isNotEmpty()
        )
        trackingHelper.trackPrice(
            trackingHelperParameters,
            variant.variantId,
            variant.price ?: variant.unitPrice,
            variant.packetName
        )
    }

    @IdRes
    private fun getVariantViewId(variant: VariantType): Int {
        return when (variant) {
            VariantType.BUSINESS -> Ids.businessType
            VariantType.PREMIUM -> Ids.premiumType
            VariantType.MIDDLE -> Ids.middleType
            else -> error("Incorrect variant type")
        }
    }

    private fun getVariantLabel(variant: VariantType): String {
        return when (variant) {
            VariantType.BUSINESS -> getString(StringResources.multipay_single_variant_single_ad)
            VariantType.PREMIUM -> getString(StringResources.multipay_single_variant_single_premium_ad)
            VariantType.MIDDLE -> getString(StringResources.multipay_single_variant_middle_single_ad)
            else -> error("Incorrect variant type")
        }
    }

    private fun onChooseClicked(state: UiState.Success) {
        // The event name follows the radio that is checked, not state.variant.type; when no known
        // radio is checked, the event-logger call is skipped.
        val eventName = when (binding.variantTypeSelector.checkedRadioButtonId) {
            Ids.businessType -> "single_listing_fee"
            Ids.middleType -> "single_standard_listing_fee"
            Ids.premiumType -> "single_premium_listing_fee"
            else -> null
        }
        if (eventName != null) {
            trackingHelperParameters.getEventLogger().track(
                Triple(eventName, "nnl", state.variant.packetName.isNotEmpty())
            )
        }
        // All tracking parameters are written before trackUpdate, which receives the same
        // parameters object.
        trackingHelperParameters.setItemId(state.variant.variantId)
        trackingHelperParameters.setHasDescription(
            if (trackingHelperParameters.isGuest()) true else !state.variant.title.isNullOrEmpty()
        )
        trackingHelperParameters.setPrice(state.variant.unitPrice)
        trackingHelperParameters.setCategoryIds(listOfNotNull(state.variant.packetName).toList())
        trackingHelperParameters.setSubcategoryIds(listOfNotNull(state.variant.packetId).toList())
        trackingHelperParameters.setBullets(BulletsController.toBullets(state.adMetadata))
        // Display price falls back from finalPrice to price to unitPrice, so the first non-null
        // value is the one reported.
        trackingHelperParameters.setDisplayPrice(
            state.variant.finalPrice ?: state.variant.price ?: state.variant.unitPrice
        )
        trackingHelper.trackUpdate(
            trackingHelperParameters,
            viewModel.adId.toString(),
            trackingHelperParameters.getSource().orEmpty()
        )

        // Navigation is not done here; the view model is told about the click and any move to the
        // next screen arrives through onEvent.
        viewModel.onChooseClicked()
    }

    private fun onVariantChecked(group: RadioGroup, @IdRes checkedId: Int) {
        // Converts the checked radio back into a VariantType; an id outside the three radios
        // throws.
        viewModel.selectVariantType(VariantType.variantTypeFromId(checkedId))
    }

    private fun trackHideVas() {
        trackingHelper.trackHide(trackingHelperParameters, viewModel.adId.toString())
    }

    private fun trackingListingFeeInfoShown(variant: ManageEvent) {
        // Sent when the feature info toggle is used, with the same guest/title flag as the
        // purchase event.
        trackingHelper.trackSwitch(
            trackingHelperParameters,
            viewModel.adId.toString(),
            if (trackingHelperParameters.isGuest()) true else !variant.title.isNullOrEmpty()
        )
    }

    /**
     * The inverse of getVariantViewId: both mappings must list the same three radio ids, or
     * checking and reading the selector will disagree.
     */
    private fun VariantType.Companion.variantTypeFromId(@IdRes id: Int): VariantType {
        return when (id) {
            Ids.businessType -> VariantType.BUSINESS
            Ids.middleType -> VariantType.MIDDLE
            Ids.premiumType -> VariantType.PREMIUM
            else -> error("Unsupported resId")
        }
    }

    private fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.GoToVases -> {
                // Removes this fragment and puts the extras screen into composableContent in one
                // transaction. Adding it to the back stack lets the back button undo the whole
                // swap, and canSkip is always true from this screen.
                parentFragmentManager.beginTransaction()
                    .remove(this)
                    .replace(
                        Ids.composableContent,
                        VasesFragment.newInstance(
                            adId = event.adId,
                            zoneId = event.zoneId,
                            variantId = event.variantId,
                            canSkip = true,
                            vasFlow = trackingHelperParameters.getSourceSection()
                        )
                    )
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
