/*
 * Shows the product picker for promoting an ad and sends the user on to payment, to a transaction
 * result screen, or out of the activity. The fragment draws a Compose view bound to
 * VasesViewModel.uiState, starts loading in onViewCreated, and handles one-off events from
 * viewModel.eventFlow in onEvent. UI callbacks pass user choices back to the view model. flowState
 * records whether the user bought or skipped, and that value is handed to the next screen. All
 * tracking goes through the shared trackingHelper and trackingHelperParameters, which must be
 * assigned before the view is created.
 */
package com.syletia.olx.monetization.presentation.promote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.drawable.StringResources
import com.norravia.common.core.android.collectLifecycleFlow
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.domain.model.Product
import com.syletia.olx.monetization.domain.model.Vases
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.common.trackTransactionResult
import com.syletia.olx.monetization.presentation.confirmation.TransactionStatusActivity
import com.syletia.olx.monetization.presentation.pricings.PayFragment
import com.syletia.olx.monetization.presentation.promote.features.FeatureExplanationBottomSheetFragment
import com.syletia.olx.monetization.presentation.sellertakerate.loadingScreen
import core.util.ExperimentHelper
import items.ListItem
import monetization.Ids
import java.math.BigDecimal
import java.util.Locale

/**
 * Fragment that hosts the promotion picker; it holds no UI state of its own apart from flowState,
 * and everything else comes from VasesViewModel.
 */
class VasesFragment : com.syletia.olx.monetization.presentation.promote.VasesFragmentBase() {

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes together with its state and event flows.
     */
    private val viewModel: VasesViewModel by viewModels()

    /**
     * These four lateinit properties are read from onViewCreated, onResume, event handling and
     * composition; each must be assigned before the view is created, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackingHelper: DeliveryTracker
    lateinit var trackingHelperParameters: TrackingHelperParameters
    lateinit var locale: Locale
    lateinit var experimentHelper : ExperimentHelper

    /**
     * Stays null until the user taps Skip ("vas_skipped") or taps Continue while the CTA is
     * enabled ("vas_bought"). The value goes unchanged to PayFragment and
     * TransactionStatusActivity. It is a plain field, so fragment recreation resets it.
     */
    private var flowState: String? = null

    private var title: String by ActivityTitleProperty()

    companion object {
        // Packs every argument into the arguments bundle under fixed keys, with nullable values
        // stored as null entries. Of these keys, only "vas_flow" is read in this class, in
        // onViewCreated.
        fun newInstance(
            adId: Int,
            zoneId: String? = null,
            variantId: String? = null,
            canSkip: Boolean = false,
            productPreselection: String? = null,
            vasFlow: String?,
            sellerTakeRateProduct: Product? = null,
        ): VasesFragment {
            val fragment =
                VasesFragment().apply {
                    arguments =
                        bundleOf(
                            "ad_id" to adId,
                            "zone_id" to zoneId,
                            "variant_id" to variantId,
                            "can_skip" to canSkip,
                            "productPreselection" to productPreselection,
                            "vas_flow" to vasFlow,
                            "seller_take_rate_product" to sellerTakeRateProduct,
                        )
                }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the
            // composition is torn down when the view is destroyed even if the fragment itself
            // stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                VasesView(viewModel)
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the vertical is set again each time the fragment returns to the
        // foreground.
        trackingHelperParameters.setVertical("vas")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned through the ActivityTitleProperty delegate rather than a backing field.
        title = getString(StringResources.multipay_promote_ad_title)
        // arguments is null when the fragment was not built through newInstance; null is then
        // passed on as the flow.
        trackingHelperParameters.setVasFlow(arguments?.getString("vas_flow"))

        // The event collector is registered before loading is requested on the next line.
        collectLifecycleFlow(viewModel.eventFlow) { onEvent(it) }
        // The skip flag comes from the shared tracking parameters, not from the "can_skip"
        // argument stored by newInstance.
        viewModel.loadVases(trackingHelperParameters.canSkip())
    }

    private fun onEvent(uiEvent: VasesViewModel.UiEvent) {
        when (uiEvent) {
            is VasesViewModel.UiEvent.GoToPay -> {
                trackCheckout(uiEvent)
                // Removes this fragment and places PayFragment into Ids.content in one transaction
                // added to the back stack, so pressing Back reverses both steps and the picker
                // returns.
                parentFragmentManager.beginTransaction()
                    .remove(this)
                    .replace(Ids.content, PayFragment.newInstance(uiEvent.products, uiEvent.adId, uiEvent.zoneId, flowState, uiEvent.sellerTakeRateProductId, trackingHelperParameters.vasFlow()))
                    .addToBackStack(null)
                    .commit()
            }

            is VasesViewModel.UiEvent.GoToConfirmation -> {
                // If the fragment manager has already saved state, the activity is not started and
                // this event is dropped rather than retried.
                if (!parentFragmentManager.isStateSaved) {
                    TransactionStatusActivity.startWithTitle(
                        context = requireContext(),
                        title = getString(uiEvent.title),
                        subtitle = uiEvent.subtitle?.let { getString(it) },
                        adId = uiEvent.adId,
                        sellerType = trackingHelperParameters.sellerType,
                        vasPurchase = flowState,
                        vasFlow = trackingHelperParameters.vasFlow(),
                        category = null,
                        subCategories = null,
                    )
                }
            }

            is VasesViewModel.UiEvent.GoToSTRConfirmation -> {
                // The transaction id is turned into a String for tracking but handed to the
                // activity unchanged.
                trackingHelper.trackTransactionResult(trackingHelperParameters, uiEvent.transactionId.toString(), uiEvent.adId, uiEvent.providerId, uiEvent.revenueValue, uiEvent.quantity)
                TransactionStatusActivity.start(
                    requireContext(),
                    uiEvent.transactionId,
                    uiEvent.adId,
                    null,
                    trackingHelperParameters.productId(),
                    trackingHelperParameters.zoneId,
                    null,
                    false,
                    null,
                    null,
                    trackingHelperParameters.takeRateVisible(),
                    null,
                    null,
                    trackingHelperParameters.sellerType,
                    flowState,
                    trackingHelperParameters.vasFlow(),
                    emptyList(),
                    emptyList(),
                    false,
                )
                // Only the success path finishes the hosting activity; after GoToSTRError the
                // activity remains beneath the status screen.
                requireActivity().finish()
            }

            is VasesViewModel.UiEvent.GoToSTRError -> {
                trackingHelper.trackTransactionResult(trackingHelperParameters, uiEvent.transactionId.toString(), uiEvent.adId, uiEvent.providerId, uiEvent.revenueValue, uiEvent.quantity)
                TransactionStatusActivity.start(
                    context = requireContext(),
                    transactionId = uiEvent.transactionId,
                    adId = uiEvent.adId,
                    packetId = null,
                    productId = trackingHelperParameters.productId(),
                    zoneId = trackingHelperParameters.zoneId,
                    zoneLabel = null,
                    listingFeeVisible = false,
                    category = null,
                    subCategories = null,
                    takeRateVisible = trackingHelperParameters.takeRateVisible(),
                    adCategoryId = null,
                    adItemCondition = null,
                    sellerType = trackingHelperParameters.sellerType,
                    vasPurchase = flowState,
                    vasFlow = trackingHelperParameters.vasFlow(),
                    featureCode = emptyList(),
                    featureType = emptyList(),
                    discountVisible = false,
                )
            }

            is VasesViewModel.UiEvent.ShowVasExplanation -> {
                // Uses the first feature when none matches selectedFeature; first() throws
                // NoSuchElementException on an empty list, so the event must carry at least one
                // feature.
                val feature = uiEvent.features.firstOrNull { it.type == uiEvent.selectedFeature } ?: uiEvent.features.first()
                FeatureExplanationBottomSheetFragment.newInstance(
                    featureName = feature.title,
                    featureDescription = feature.description,
                    attachment = feature.image,
                ).show(childFragmentManager, FeatureExplanationBottomSheetFragment::class.simpleName)
            }

            VasesViewModel.UiEvent.CancelFlow -> requireActivity().finish()
        }
    }

    /**
     * Sums the prices of the products being paid for, adds the fee, and sends the total with the
     * number of product ids. Example: a product with discount 10.00, another with no discount and
     * default 5.50, and fee 2 give "17.50" with count "2".
     */
    private fun trackCheckout(state: VasesViewModel.UiEvent.GoToPay) {
        val products = state.state.selectedProducts.filter { state.products.contains(it.id) }
        val price =
            products.fold(BigDecimal.ZERO) { acc, product ->
                val value = product.discount?.amount ?: product.defaultDiscount.amount
                acc.add(value)
            }.add(trackingHelperParameters.fee() as? BigDecimal ?: BigDecimal.ZERO).toString()

        trackingHelper.trackSearchResult(trackingHelperParameters, state.adId.toString(), price, state.products.size.toString())
    }

    private fun trackPriceImpression(item: Vases.Product2) {
        // A discounted amount takes precedence over the default one, but the currency is always
        // read from defaultDiscount.
        val price = item.discount?.amount ?: item.defaultDiscount.amount
        trackingHelper.trackPrice(trackingHelperParameters, item.id, price, item.defaultDiscount.currency)
    }

    @Composable
    private fun VasesView(viewModel: VasesViewModel) {
        // Uninitialized is shown until the flow first emits and renders nothing.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle(initialValue = VasesViewModel.UiState.Uninitialized)

        Surface(color = getTokens().colors().background()) {
            when (val state = uiState) {
                VasesViewModel.UiState.Loading -> loadingScreen()
                is VasesViewModel.UiState.VasBundles -> {
                    val experimentsVariant = resolveExperimentVariant(state.data)
                    VasesContent(
                        listOfProducts = state.data,
                        title =
                            if (state.isCtaEnabled) {
                                getString(StringResources.multipay_vases_continue_to_payment, state.totalPrice)
                            } else {
                                getString(StringResources.multipay_pick_the_feature)
                            },
                        subTitle = getString(StringResources.multipay_vases_dont_promote_cta),
                        showSkipButton = state.canSkip,
                        locale = locale,
                        onSelectionChangeListener = { viewModel.productSelected(it) },
                        onInfoIconClicked = { item, feature -> viewModel.infoIconClicked(item, feature) },
                        onContinueClicked = {
                            if (state.isCtaEnabled) {
                                // Continue always reaches the view model, but flowState is marked
                                // as bought only when the CTA is enabled.
                                flowState = "vas_bought"
                            }
                            viewModel.chooseClicked()
                        },
                        onSkipClicked = {
                            flowState = "vas_skipped"
                            viewModel.transactionSkipped()
                        },
                        trackProductPriceImpression = { trackPriceImpression(it) },
                        trackProductsShown = { trackingHelper.trackOpen(trackingHelperParameters) },
                        trackProductsClick = { trackingHelper.trackExit(trackingHelperParameters) },
                        bundleExperimentVariant = experimentsVariant,
                    )
                }

                is VasesViewModel.UiState.Error ->
                    if (state.error is NetworkException.UnprocessableEntity) {
                        // UnprocessableEntity is treated as needing an app update; every other
                        // error is passed to showError.
                        showAppUpdateDialog()
                    } else {
                        showError(state.error)
                    }

                VasesViewModel.UiState.Uninitialized -> Unit
            }
        }
    }

    /**
     * The check for bundles without a promotion takes precedence over the experiment. Otherwise
     * the flags are tested in the order second, third, fourth, and the first true one wins.
     * Example: flags with second false, third true and fourth true give TIMES; all false or null
     * give CONTROL.
     */
    private fun resolveExperimentVariant(items: List<ListItem>): BundleExperimentVariant {
        // Bundles without a promotion always get the control variant
        val isBundleType = items.any { it is ListItem.BundleItem && it.product.promotion == null }
        if (isBundleType) {
            return BundleExperimentVariant.CONTROL
        }

        // The key is passed as is, and only the second to fourth components of the result are
        // read; each is compared with true, so null counts as off.
        val featureFlags = experimentHelper.parseAddress("OLXEU-42148")
        return when {
            featureFlags.second == true -> BundleExperimentVariant.PERCENT
            featureFlags.third == true -> BundleExperimentVariant.TIMES
            featureFlags.fourth == true -> BundleExperimentVariant.VIEWS
            else -> BundleExperimentVariant.CONTROL
        }
    }
}
