/*
 * Shows a seller take rate offer in Compose and, on the call to action, records tracking data
 * before handing the chosen product to the view model. onCreateView hosts STRVariant, which draws
 * loading, offer or error screens from the view model's state. onViewCreated subscribes to view
 * model events, and a GoToVases event swaps in the VAS screen. All click handlers write into the
 * one injected trackingHelperParameters object just before their tracking call, so each handler
 * sets the fields its event needs. newInstance puts the arguments in place, and the ad id is read
 * back from them on every tracked action.
 */
package com.syletia.olx.monetization.presentation.variants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.domain.model.AdMetadata
import com.syletia.olx.monetization.domain.model.Product
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.promote.VasesFragment
import com.syletia.olx.monetization.presentation.sellertakerate.SellerTakeRateExplanationDialogFragment
import com.syletia.olx.monetization.presentation.sellertakerate.loadingScreen
import com.syletia.olx.monetization.presentation.variants.SellerTakeRateViewModel.SellerTakeRateState as UiState
import dagger.hilt.android.AndroidEntryPoint
import monetization.ui.FeaturesBottomSheet
import ids.Ids
import javax.inject.Inject
import model.AdMetadataMapper
import variants.SellerTakeRateProduct
import app.drawable.StringResources

@AndroidEntryPoint
class SellerTakeRateFragment : HiltSellerTakeRateFragment() {

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    private val viewModel: SellerTakeRateViewModel by viewModels()

    /**
     * Assigned in onViewCreated from a string resource; where the value goes is up to
     * ActivityTitleProperty.
     */
    private var title: String by ActivityTitleProperty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = ComposeView(requireContext()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        view.withOlxTheme {
            // The bound function reference lets the composable pass the current Success state back
            // to the fragment, which handles tracking and the view model call.
            STRVariant(viewModel, ::onCallToAction)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, not once, so the page name is set again when this fragment comes
        // back from the back stack.
        trackingHelperParameters.setPageName("str_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(StringResources.monetization_paid_activation_activate_ad)
        // Collection is tied to viewLifecycleOwner, so events are handled only while the view
        // exists.
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.observeEvents(), ::onEvent)
    }

    private fun onCallToAction(state: UiState.Success) {
        // Adds to the shared extras list on each call, not replacing what is already there.
        trackingHelperParameters.getExtras().add(Triple("commission_fee", "commission_fee", false))

        trackingHelperParameters.setProductId(state.product.id)
        trackingHelperParameters.setPreviousPackage(trackingHelperParameters.getCurrentPackage())
        trackingHelperParameters.setPrice(state.product.price)
        trackingHelperParameters.setAdMetadata(
            AdMetadataMapper.map(state.adMetadata)
        )
        // Total price is the single product price; if price is null this throws
        // IllegalArgumentException before any tracking or navigation.
        trackingHelperParameters.setTotalPrice(
            requireNotNull(state.product.price)
        )
        trackingHelperParameters.setProductName(state.product.name)
        trackingHelperParameters.setProductType(state.product.type)

        // A stored Int 123 becomes "123"; a missing or non-Int argument gives null, which is
        // passed to trackCallToAction unchanged.
        val adId = (arguments?.get(AD_ID) as? Int)?.toString()

        // Tracking runs before onChooseClicked, so the parameters set above belong to this product
        // when the event is sent.
        trackingHelper.trackCallToAction(
            trackingHelperParameters,
            adId,
            trackingHelperParameters.getPackageTier().toString()
        )

        viewModel.onChooseClicked(state.product)
    }

    private fun onEvent(event: SellerTakeRateViewModel.ViewEvent) {
        when (event) {
            is SellerTakeRateViewModel.ViewEvent.GoToVases -> {
                parentFragmentManager.beginTransaction().apply {
                    // Replaces whatever is in the Ids.composableContent container of the parent
                    // manager; the null-named back stack entry lets Back return to this screen.
                    replace(
                        Ids.composableContent,
                        VasesFragment.newInstance(
                            adId = event.adId,
                            zoneId = event.zoneId,
                            vasFlow = trackingHelperParameters.vasFlow(),
                            sellerTakeRateProduct = event.product
                        )
                    )
                    addToBackStack(null)
                    commit()
                }
            }
        }
    }

    @Composable
    fun STRVariant(model: SellerTakeRateViewModel, onCallToAction: (UiState.Success) -> Unit) {
        // Idle is the value until the view model emits, so the loading screen shows first.
        val state = model.uiState.collectAsStateWithLifecycle(initialValue = UiState.Idle)

        Surface(
            color = getTokens().colors.background
        ) {
            when (val uiState = state.value) {
                UiState.Idle -> loadingScreen()

                is UiState.Success -> {
                    // Both the more-info and feature handlers set the product id and ad metadata
                    // again because other actions may have changed the shared parameters; unlike
                    // the call to action, they pass an empty string when the ad id is missing.
                    SellerTakeRateProduct(
                        locale = model.locale,
                        adTitle = uiState.adMetadata.title.orEmpty(),
                        product = uiState.product,
                        onMoreInfoClick = {
                            trackingHelperParameters.setProductId(uiState.product.id)
                            trackingHelperParameters.setAdMetadata(AdMetadataMapper.map(uiState.adMetadata))
                            val adId = (arguments?.get(AD_ID) as? Int)?.toString()
                            trackingHelper.trackHide(trackingHelperParameters, adId.orEmpty())
                            SellerTakeRateExplanationDialogFragment().show(
                                parentFragmentManager,
                                "explanation_dialog"
                            )
                        },
                        onFeatureClicked = { key: String? ->
                            trackingHelperParameters.setProductId(uiState.product.id)
                            trackingHelperParameters.setAdMetadata(AdMetadataMapper.map(uiState.adMetadata))
                            val adId = (arguments?.get(AD_ID) as? Int)?.toString()
                            trackingHelper.trackButtonClick(trackingHelperParameters, adId.orEmpty())
                            FeaturesBottomSheet.newInstance(uiState.product.featureDescriptions, key.orEmpty())
                                .show(parentFragmentManager, "descriptions_dialog")
                        },
                        onCtaClick = {
                            onCallToAction(uiState)
                        }
                    )
                }

                is UiState.Error -> {
                    // An UnprocessableEntity network error leads to the app update dialog; any
                    // other error goes to the general error display.
                    if (uiState.error is NetworkException.UnprocessableEntity) {
                        showAppUpdateDialog()
                    } else {
                        showError(uiState.error)
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(
            adId: Int,
            sellerTakeRateProduct: Product,
            adMetadata: AdMetadata
        ): SellerTakeRateFragment = SellerTakeRateFragment().apply {
            // bundleOf accepts Product and AdMetadata only if they are types a Bundle can hold;
            // otherwise it throws IllegalArgumentException.
            arguments = bundleOf(
                AD_ID to adId,
                SELLER_TAKE_RATE_PRODUCT to sellerTakeRateProduct,
                AD_METADATA to adMetadata
            )
        }

        /**
         * This key must match the one read in onCallToAction and the click handlers, which expect
         * an Int under it.
         */
        private const val AD_ID = "ad_id"
        private const val SELLER_TAKE_RATE_PRODUCT = "seller_take_rate_product"
        private const val AD_METADATA = "ad_metadata"
    }
}
