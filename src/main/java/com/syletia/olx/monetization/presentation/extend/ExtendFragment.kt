/*
 * Shows an ad activation choice inside a fragment, where the seller picks take-rate, single-credit
 * or package activation. State flows from ExtendViewModel's uiState into SellerTakeRateFlow, which
 * draws loading, error, validation or success content, and clicks go back to the view model
 * through selectType and onCallToAction. The view model then emits navigation events, which
 * onViewCreated collects and onEvent turns into fragment transactions. The ad id stored by
 * newInstance is read back for every tracking call, and trackingHelperParameters is shared state
 * that composition and onResume fill before the tracking methods read it.
 */
package com.syletia.olx.monetization.presentation.extend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import categories.CategoriesProvider
import com.norravia.common.category.model.Category as CategoryInfo
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.domain.model.Product
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.common.showWarningSnackBar
import com.syletia.olx.monetization.presentation.confirmation.ConfirmationExtendFragment
import com.syletia.olx.monetization.presentation.sellertakerate.ActivationType
import com.syletia.olx.monetization.presentation.sellertakerate.loadingScreen
import com.syletia.olx.monetization.presentation.sellertakerate.SellerTakeRate
import com.syletia.olx.monetization.presentation.variants.SellerTakeRateFragment
import com.syletia.olx.monetization.presentation.variants.SingleVariantFragment
import com.syletia.olx.monetization.presentation.variants.VariantsFragment
import javax.inject.Inject
import ids.Ids
import model.AdMetadataMapper
import app.drawable.ColorRes
import app.drawable.StringResources

class ExtendFragment : ExtendFragmentBase() {

    companion object {
        /**
         * Both values go into the arguments bundle so they survive fragment recreation, though
         * this class reads back only the ad_id key. bundleOf throws if product is of a type a
         * Bundle cannot hold.
         */
        fun newInstance(
            adId: Int,
            product: Product?,
        ): ExtendFragment {
            return ExtendFragment().apply {
                arguments = bundleOf(
                    "ad_id" to adId,
                    "seller_take_rate_product" to product
                )
            }
        }
    }

    /**
     * Scoped to this fragment, so the same view model instance is kept across configuration
     * changes while the fragment exists.
     */
    private val viewModel by viewModels<ExtendViewModel>()

    private val titleProperty = ActivityTitleProperty()
    /**
     * Every read and write of title goes through titleProperty's delegate methods.
     */
    private var title by titleProperty

    @Inject
    lateinit var categoriesProvider: CategoriesProvider

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // The UI is built in code as a ComposeView, with no XML layout.
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle, so it is disposed when the view is
            // destroyed even if the fragment instance stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                // The CTA lambda receives the Success state that was on screen when the button was
                // pressed, not a fresh read of the view model.
                SellerTakeRateFlow(viewModel, {
                    viewModel.selectType(it)
                }) { uiState ->
                    onCallToAction(uiState)
                }
            }
        }
    }

    /**
     * Each known type triggers its view model action first and then its own tracking event.
     */
    private fun onCallToAction(uiState: ExtendViewModel.UiState.Success) {
        when (uiState.selectedType) {
            ActivationType.TAKE_RATE -> {
                viewModel.onSellerTakeRate()
                // The ad id is read as an Int and turned into text, so 42 becomes "42", while a
                // missing or non-Int value gives an empty string. Every tracking call in this
                // class uses the same expression.
                trackingHelper.trackExpand(
                    trackingHelperParameters,
                    (arguments?.get("ad_id") as? Int)?.toString().orEmpty()
                )
            }

            ActivationType.SINGLE -> {
                viewModel.onExtendAd()
                trackingHelper.trackSubmit(
                    trackingHelperParameters,
                    (arguments?.get("ad_id") as? Int)?.toString().orEmpty()
                )
            }

            ActivationType.PACKAGE -> {
                viewModel.onShowPackages()
                trackingHelper.trackQuit(
                    trackingHelperParameters,
                    (arguments?.get("ad_id") as? Int)?.toString().orEmpty()
                )
            }

            else -> {
                // Any other selectedType value lands here, and this branch sends no tracking
                // event.
                viewModel.onNoOptionSelected()
            }
        }
    }

    @Composable
    private fun SellerTakeRateFlow(
        model: ExtendViewModel,
        onSelect: (ActivationType) -> Unit,
        onCallToAction: (ExtendViewModel.UiState.Success) -> Unit,
    ) {
        // Until the flow emits, the initial Loading value shows the loading screen. Collection
        // follows the lifecycle, so updates are not collected while the lifecycle is below
        // STARTED.
        val uiState by model.uiState.collectAsStateWithLifecycle(initialValue = ExtendViewModel.UiState.Loading)
        Surface(color = getTokens().colors.background) {
            // Copying uiState into a local val allows smart casts in the branches, because uiState
            // is a delegated property.
            when (val screenState = uiState) {
                is ExtendViewModel.UiState.Error -> {
                    val error = screenState.error

                    // An UnprocessableEntity network error asks the user to update the app, and
                    // every other error goes to the generic error display.
                    if (error is NetworkException.UnprocessableEntity) {
                        showAppUpdateDialog()
                    } else {
                        showError(error)
                    }
                }

                ExtendViewModel.UiState.Loading -> {
                    loadingScreen()
                }

                is ExtendViewModel.UiState.Success -> {
                    // This branch runs again on every recomposition of a Success state, so the
                    // title and the tracking parameters are set again each time.
                    title = getString(StringResources.monetization_paid_activation_activate_ad)
                    trackingHelperParameters.setTakeRateEnabled(screenState.hasSellerTakeRateOption)

                    // If adMetadata is null, null is passed on; otherwise the mapped metadata is
                    // passed.
                    trackingHelperParameters.setAdMetadata(screenState.adMetadata?.let { metadata -> AdMetadataMapper.map(metadata) })

                    // The numeric category id is looked up as a string. If no category is found,
                    // the icon URL is null and the color falls back to the charcoal color
                    // resource.
                    val categoryInfo: CategoryInfo? = categoriesProvider.getCategory(screenState.categoryId.toString())
                    // onCtaClick captures this screenState, so the action uses the selection that
                    // was rendered.
                    SellerTakeRate(
                        locale = model.locale,
                        adTitle = screenState.adTitle,
                        categoryIconUrl = categoryInfo?.icon?.url,
                        categoryColor = (categoryInfo?.colors?.backgroundColor)
                            ?: LocalContext.current.getColor(ColorRes.olx_charcoal),
                        hasTakeRateActivation = screenState.hasSellerTakeRateOption,
                        hasSingleCreditsActivation = screenState.hasSingleVariant,
                        hasPackageCreditsActivation = screenState.hasVariants,
                        selectedTypeState = screenState.selectedType,
                        recommendedType = screenState.recommendedType,
                        cost = screenState.errorMessage,
                        onTypeClick = onSelect,
                        onCtaClick = { onCallToAction(screenState) },
                    )

                    // trackKeep must stay after the setters above so it reports this state's
                    // take rate and metadata. It runs in an effect keyed on track, so it fires when
                    // track becomes true rather than on every recomposition.
                    LaunchedEffect(screenState.track) {
                        if (screenState.track) {
                            trackingHelper.trackKeep(
                                trackingHelperParameters,
                                (arguments?.get("ad_id") as? Int)?.toString().orEmpty(),
                                trackingHelperParameters.takeRateVisible
                            )
                        }
                    }
                }

                is ExtendViewModel.UiState.ValidationError -> {
                    // A validation error only shows a warning snackbar. The title and tracking
                    // parameters are not touched.
                    showWarningSnackBar(getString(StringResources.ad_activate_edit_error))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation events are collected with the view lifecycle owner, and each one is handed to
        // onEvent.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.navigation) {
            onEvent(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the back stack, so the page name is set
        // again before later tracking calls.
        trackingHelperParameters.setPageName("activate_choice")
    }

    private fun onEvent(event: ExtendViewModel.Navigation) {
        // Each navigation event maps to exactly one transaction helper below.
        when (event) {
            is ExtendViewModel.Navigation.GoToPackages -> showVariants(event)
            is ExtendViewModel.Navigation.GoToExtendAd -> showSingleVariant(event)
            is ExtendViewModel.Navigation.GoToConfirmation -> showConfirmation(event)
            is ExtendViewModel.Navigation.GoToSellerTakeRate -> showSellerTakeRate(event)
        }
    }

    /**
     * Removes this fragment and puts the confirmation in the content container without adding to
     * the back stack, so pressing back does not return to this choice.
     */
    private fun showConfirmation(event: ExtendViewModel.Navigation.GoToConfirmation) {
        parentFragmentManager.beginTransaction()
            .apply {
                remove(this@ExtendFragment)
                replace(
                    Ids.content,
                    ConfirmationExtendFragment.newInstance(event.adId, event.duration),
                )
            }
            .commit()
    }

    /**
     * Unlike the other helpers, this one keeps this fragment and replaces the composable content
     * container instead. It is added to the back stack, so pressing back pops the take-rate
     * screen.
     */
    private fun showSellerTakeRate(event: ExtendViewModel.Navigation.GoToSellerTakeRate) {
        parentFragmentManager.beginTransaction()
            .apply {
                replace(
                    Ids.composableContent,
                    SellerTakeRateFragment.newInstance(event.adId, event.sellerTakeRateProduct, event.adMetadata)
                )
                addToBackStack(null)
            }
            .commit()
    }

    /**
     * The remove and the replace are recorded together on the back stack, so pressing back
     * reverses both and brings this fragment back.
     */
    private fun showSingleVariant(event: ExtendViewModel.Navigation.GoToExtendAd) {
        parentFragmentManager.beginTransaction()
            .apply {
                remove(this@ExtendFragment)
                replace(
                    Ids.content,
                    SingleVariantFragment.newInstance(event.packetId, event.adId, event.zoneId)
                )
                addToBackStack(null)
            }
            .commit()
    }

    /**
     * Same pattern as the single variant, but the fragment is tagged "variants_fragment" so it can
     * later be found by tag.
     */
    private fun showVariants(event: ExtendViewModel.Navigation.GoToPackages) {
        parentFragmentManager.beginTransaction()
            .apply {
                remove(this@ExtendFragment)
                replace(
                    Ids.content,
                    VariantsFragment.createWithPacketIds(
                        packetIds = event.packetIds,
                        adId = event.adId,
                        zoneId = event.zoneId
                    ),
                    "variants_fragment",
                )
                addToBackStack(null)
            }
            .commit()
    }
}
