/*
 * Shows a Compose screen of offered products built from OfferingsViewModel state, and turns the
 * view model's one-off events into fragment navigation, bottom sheets and tracking calls.
 * onCreateView renders the Loading, Success or Error state. onViewCreated sets the title, tracks
 * entry and starts collecting events. User actions in the composable go to view model methods, and
 * the events they emit come back through onEvent. trackingHelperParameters is shared mutable
 * state: setters in the Success branch and in the event handlers fill it before each tracking call
 * reads it.
 */
package com.syletia.olx.monetization.presentation.offerings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.drawable.StringResources
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.norravia.design.components.FullScreenProgressIndicator
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.pricings.PayFragment
import com.syletia.olx.monetization.presentation.variants.VariantsBottomSheetFragment
import com.syletia.olx.monetization.presentation.zones.ChangeZoneFragment
import monetization.ui.FeaturesBottomSheet
import javax.inject.Inject
import monetization.Ids

class OfferingsFragment : OfferingsFragmentBase() {

    private var title by ActivityTitleProperty()
    private val viewModel by viewModels<OfferingsViewModel>()

    @Inject
    lateinit var trackingHelper: DeliveryTracker
    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(StringResources.multipay_variants_title)

        // The join event is tracked only when there is no ad id, and a null touchPointButton is
        // sent as an empty string.
        if (viewModel.adId == null) {
            trackingHelper.trackJoin(trackingHelperParameters, viewModel.touchPointButton.orEmpty())
        }

        // Each event from the view model goes to onEvent, collected against the view's lifecycle
        // owner rather than the fragment's.
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.getEvents()) { this.onEvent(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it does
            // not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                // Each new state recomposes this block, and collection stops while the lifecycle
                // is below STARTED.
                when (val state = viewModel.getUiState().collectAsStateWithLifecycle().value) {
                    is OfferingsViewModel.State.Loading -> FullScreenProgressIndicator()
                    is OfferingsViewModel.State.Success -> {
                        // selectedItem may be null, and every read below uses safe calls, so a
                        // missing product only leaves the tracking fields null.
                        val selectedItem = state.offeredProductsToRender.product
                        val priceDetails = selectedItem?.price?.discountedPrice
                        val discountedPrice = priceDetails?.formatted

                        // These setters run during composition, so each recomposition of this
                        // branch repeats them and the trackPurchase call below.
                        trackingHelperParameters.setApplicationData(selectedItem?.type)
                        trackingHelperParameters.setCapacity(selectedItem?.capacity?.value)
                        trackingHelperParameters.setZoneId(selectedItem?.zone?.id)
                        trackingHelperParameters.setZoneLabel(selectedItem?.zone?.label)
                        // The first value is the tracking id or "" when it is missing. The flag is
                        // true whenever a formatted discount exists. For example, a null tracking
                        // object with a discount of "10 zł" gives ("", "nnl", true).
                        trackingHelperParameters.trackingInfo.setProductInfo(
                            Triple(selectedItem?.tracking?.id ?: "", "nnl", discountedPrice != null)
                        )
                        // The list is empty when there is no discount and holds exactly one
                        // element when there is one.
                        trackingHelperParameters.setDiscountedPrice(listOfNotNull(discountedPrice).toMutableList())
                        trackingHelperParameters.setDiscountPercentValue(
                            listOfNotNull(priceDetails?.percent).toMutableList()
                        )

                        // The last argument is false for an empty formatted price. The Triple flag
                        // above would still be true in that case, so the two can differ.
                        trackingHelper.trackPurchase(
                            trackingHelperParameters,
                            viewModel.adId?.toString().orEmpty(),
                            trackingHelperParameters.isPromoted,
                            !discountedPrice.isNullOrEmpty()
                        )
                        // Every callback is a view model method reference, so clicks reach the
                        // view model and come back as events.
                        OfferingsComposable(
                            experiment = state.offeredProductsToRender.experiment,
                            productGroups = state.offeredProductsToRender.productGroups,
                            selectedProductGroupIndex = state.offeredProductsToRender.selectedProductGroupIndex,
                            capacities = state.offeredProductsToRender.capacities,
                            selectedCapacityIndex = state.offeredProductsToRender.selectedCapacityIndex,
                            product = selectedItem,
                            onChooseClicked = viewModel::onChooseClicked,
                            onCapacityChanged = viewModel::onCapacitySelected,
                            onProductGroupChanged = viewModel::onGroupSelected,
                            onWhichCategoriesClicked = viewModel::onWhichCategoriesClicked,
                            onChangeLocationClicked = viewModel::onChangeLocationClicked,
                            onBenefitIconClicked = viewModel::onBenefitIconClicked,
                            onShowMoreClicked = viewModel::onShowMoreClicked,
                            onTriggerExperimentImpression = viewModel::trackExperiment,
                        )
                    }
                    is OfferingsViewModel.State.Error -> showError(state.error)
                }
            }
        }

    private fun onEvent(event: OfferingsViewModel.Event) = when (event) {
        is OfferingsViewModel.Event.GoToPay -> {
            // The zone fields are written to the shared parameters before the transaction, so the
            // tracking call sees this event's zone.
            trackZoneSelection(event.zoneId, event.zoneLabel, event.fGrossRevenue)
            // The transaction is added to the back stack, so back reverses it and this fragment is
            // shown again.
            parentFragmentManager.commit {
                remove(this@OfferingsFragment)
                replace(
                    Ids.content,
                    PayFragment.newInstance(productIds = listOf(event.productId), zoneId = event.zoneId)
                )
                addToBackStack(null)
            }
        }
        is OfferingsViewModel.Event.ShowCategoriesForVariant -> {
            // These values stay in the shared parameters after trackEnter, so later tracking calls
            // also carry them.
            trackingHelperParameters.setProductId(event.productId)
            trackingHelperParameters.setZoneId(event.zoneId)
            trackingHelperParameters.setZoneLabel(event.zoneLabel)
            trackingHelper.trackEnter(trackingHelperParameters)
            VariantsBottomSheetFragment.newInstance(
                label = event.packetName,
                categoryIds = event.descriptions,
            ).show(parentFragmentManager, DESCRIPTIONS_DIALOG_TAG)
        }
        is OfferingsViewModel.Event.GoToZoneChange -> {
            // No fields are set here, so trackNext sends whatever product and zone values earlier
            // setters left.
            trackingHelper.trackNext(trackingHelperParameters)
            parentFragmentManager.commit {
                remove(this@OfferingsFragment)
                replace(
                    Ids.content,
                    ChangeZoneFragment.newInstance(
                        packetId = event.packetId,
                        megaPacketId = event.megaPacketId,
                        adId = event.adId,
                        zoneId = event.zoneId,
                        zoneLabel = event.zoneLabel
                    )
                )
                addToBackStack(null)
            }
        }
        is OfferingsViewModel.Event.ShowBenefitDetails -> {
            // A null ad id is sent as an empty string, the same as in trackPurchase.
            trackingHelper.trackMark(trackingHelperParameters, viewModel.adId?.toString().orEmpty(), trackingHelperParameters.isPromoted)
            FeaturesBottomSheet
                .newInstance(features = event.featureDescriptions, selectedFeatureKey = event.selectedBenefitKey)
                .show(parentFragmentManager, FEATURES_DIALOG_TAG)
        }
        is OfferingsViewModel.Event.ShowMore -> trackingHelper.trackSwitch(trackingHelperParameters, event.adId.orEmpty(), trackingHelperParameters.isPromoted)
    }

    /**
     * This is public so code outside the fragment can pass a chosen zone id straight to the view
     * model.
     */
    fun onZoneSelected(zoneId: String) {
        viewModel.onZoneChosen(zoneId)
    }

    /**
     * The flag is "1" only when trackingInfo already holds a packetId. fGrossRevenue is forwarded
     * unchanged.
     */
    private fun trackZoneSelection(zoneId: String?, zoneLabel: String?, fGrossRevenue: String) {
        trackingHelperParameters.setZoneId(zoneId)
        trackingHelperParameters.setZoneLabel(zoneLabel)
        // The flag is sent as "1" or "0"
        trackingHelper.trackRemove(
            trackingHelperParameters,
            fGrossRevenue,
            (if (trackingHelperParameters.trackingInfo.packetId != null) 1 else 0).toString()
        )
    }

    companion object {
        /**
         * These tags name the bottom sheets added to parentFragmentManager, so each one can be
         * found by its tag later.
         */
        private const val DESCRIPTIONS_DIALOG_TAG = "descriptions_dialog"
        private const val FEATURES_DIALOG_TAG = "features_dialog"

        fun newInstance(
            packetId: String,
            secondPacketId: String? = null,
            adId: Int? = null,
            zoneId: String? = null,
            touchPointButton: String? = null,
            preferredProductId: String? = null
        ) = OfferingsFragment().apply {
            // The null second packet is dropped, so "a" with null gives ["a"] and "a" with "b"
            // gives ["a", "b"]. Null ad, zone, touch point and product values are stored as null
            // entries under their keys.
            arguments = bundleOf(
                "packet_ids" to listOf(packetId, secondPacketId).filterNotNull(),
                "ad_id" to adId,
                "zone_id" to zoneId,
                "touch_point_button" to touchPointButton,
                "preferred_product_id" to preferredProductId
            )
        }
    }
}
