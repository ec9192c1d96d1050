/*
 * Shows the ad activation choice screen as Compose content inside a fragment, and turns the view
 * model's navigation events into fragment transactions or an activity start. UI state from
 * ActivateViewModel.getUiState feeds SellerTakeRateFlow, which draws a loading, error, validation
 * or success screen. In the success screen the call-to-action maps the selected ActivationType to
 * one view-model call and, for three of the types, one tracking call. Navigation events are
 * collected in onViewCreated, and each one opens the VAS, variant, single-variant or take-rate
 * screen, or the transaction status activity. The success branch writes to the injected
 * TrackingHelperParameters, which later tracking and navigation calls read.
 */
package com.syletia.olx.monetization.presentation.activate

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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.norravia.design.core.compose.olxTokens
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.domain.model.Product
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.common.showWarningSnackBar
import com.syletia.olx.monetization.presentation.confirmation.TransactionStatusActivity
import com.syletia.olx.monetization.presentation.promote.VasesFragment
import com.syletia.olx.monetization.presentation.sellertakerate.ActivationType
import com.syletia.olx.monetization.presentation.sellertakerate.loadingScreen
import com.syletia.olx.monetization.presentation.sellertakerate.SellerTakeRate
import com.syletia.olx.monetization.presentation.variants.SellerTakeRateFragment
import com.syletia.olx.monetization.presentation.variants.SingleVariantFragment
import com.syletia.olx.monetization.presentation.variants.VariantsFragment
import categories.CategoriesProvider
import model.AdMetadataMapper
import ids.Ids as IdResources
import app.drawable.ColorRes as ColorResources
import app.drawable.StringResources
import javax.inject.Inject

/**
 * All injected fields are lateinit, so they must be injected before onCreateView, onViewCreated or
 * onResume first reads them.
 */
class ActivateFragment : BaseActivateFragment() {
    private val viewModel: ActivateViewModel by viewModels()

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    /**
     * A mutable holder shared across this screen: the success branch writes the ad id, take-rate
     * flag and ad metadata into it, and trackKeep, VasesFragment and TransactionStatusActivity
     * read values such as vasFlow, sellerType and takeRateVisible from it.
     */
    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    @Inject
    lateinit var categoriesProvider: CategoriesProvider

    /**
     * Writes to this delegated property go through setTitle below.
     */
    private var title by ActivityTitleProperty()

    /**
     * Only an Int stored under "ad_id" is read; a missing argument or a value of another type
     * yields an empty ad id in every tracking call.
     */
    private val adIdString: String
        get() = (arguments?.get("ad_id") as? Int)?.toString().orEmpty()

    /**
     * Kept as one stored instance, so that the remove calls in registerBackStackListener and
     * onDestroy find the same reference that was added.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        onBackStackEmptied()
    }

    private fun registerBackStackListener() {
        // The same listener instance is removed before it is added, so repeated ShowVases
        // events keep a single listener.
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    /**
     * The listener is attached to the parent fragment manager, which can outlive this fragment, so
     * it is detached here to stop callbacks after destruction.
     */
    override fun onDestroy() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroy()
    }

    /**
     * Fires on every back stack change but acts only when the stack is empty: GoToVases pushes one
     * entry (count 1), and popping it back to count 0 calls onVasesSkip.
     */
    private fun onBackStackEmptied() {
        if (parentFragmentManager.backStackEntryCount == 0) {
            viewModel.onVasesSkip()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment view's lifecycle, so the Compose
        // content is released when the view is destroyed even though the fragment itself may
        // remain.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        withOlxTheme {
            SellerTakeRateFlow(
                model = viewModel,
                onSelectType = viewModel::selectType,
                onCallToAction = ::onCallToAction,
            )
        }
    }

    @Composable
    private fun SellerTakeRateFlow(
        model: ActivateViewModel,
        onSelectType: (ActivationType) -> Unit,
        onCallToAction: (ActivateViewModel.State.Success) -> Unit,
    ) {
        // Collection pauses while the lifecycle is below STARTED, so state updates arriving in the
        // background are not drawn until the screen is visible again.
        val state by model.getUiState().collectAsStateWithLifecycle()
        Surface(color = olxTokens().colors.surface) {
            when (val value = state) {
                is ActivateViewModel.State.Activated -> Unit
                is ActivateViewModel.State.Error -> {
                    // An UnprocessableEntity network error is handled as a request to update the
                    // app; every other error goes to the generic error display.
                    if (value.error is NetworkException.UnprocessableEntity) {
                        showAppUpdateDialog()
                    } else {
                        showError(value.error)
                    }
                }
                // Loading and ValidationError draw their own content, while Activated draws
                // nothing inside the surface.
                ActivateViewModel.State.Loading -> loadingScreen()

                is ActivateViewModel.State.Success -> {
                    // These setters run each time the success branch is composed, so the title and
                    // tracking parameters always reflect the latest Success state before any CTA
                    // or tracking call reads them.
                    setTitle(getString(StringResources.monetization_paid_activation_activate_ad))
                    trackingHelperParameters.setAdId(adIdString)
                    trackingHelperParameters.setTakeRateEnabled(value.hasSellerTakeRateOption)
                    trackingHelperParameters.setAdMetadata(
                        value.adMetadata?.let {
                            AdMetadataMapper.map(it)
                        },
                    )
                    // The numeric category id is looked up as a string; if no category is found,
                    // the icon URL is null and the background falls back to the charcoal colour
                    // resource.
                    val category = categoriesProvider.getCategory(value.categoryId.toString())
                    SellerTakeRate(
                        locale = model.locale,
                        adTitle = value.adTitle,
                        categoryIconUrl = category?.icon?.url,
                        categoryColor = category?.colors?.backgroundColor
                            ?: LocalContext.current.getColor(ColorResources.olx_charcoal),
                        hasTakeRateActivation = value.hasSellerTakeRateOption,
                        hasSingleCreditsActivation = value.hasSingleVariant,
                        hasPackageCreditsActivation = value.hasVariants,
                        selectedTypeState = value.selectedType,
                        recommendedType = value.recommendedType,
                        cost = value.errorMessage,
                        onTypeClick = onSelectType,
                        onCtaClick = {
                            onCallToAction(value)
                        },
                    )
                    // trackKeep runs in an effect keyed on track, so it fires when track
                    // becomes true rather than on every recomposition.
                    LaunchedEffect(value.track) {
                        if (value.track) {
                            // Unlike the GoToVases path, which always reports false, this call
                            // reports whatever takeRateVisible currently holds in the shared
                            // parameters.
                            trackingHelper.trackKeep(
                                trackingHelperParameters,
                                adIdString,
                                trackingHelperParameters.takeRateVisible,
                            )
                        }
                    }
                }

                is ActivateViewModel.State.ValidationError -> {
                    // A validation failure leaves the screen as it is and shows only a warning
                    // snackbar.
                    showWarningSnackBar(getString(StringResources.ad_activate_edit_error))
                }
            }
        }
    }

    @JvmName("updateTitle") // the title property's setter is setTitle too
    private fun setTitle(newTitle: String) {
        title = newTitle
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a child screen or the status activity records
        // the journey start again.
        trackingHelperParameters.trackJourneyStart("activate_choice")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are handled only while the view lifecycle is active; a destroyed view stops
        // collection, and a recreated view starts it again.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.getNavigationEvents()) {
            onEvent(it)
        }
    }

    private fun onEvent(event: ActivateViewModel.NavigationEvent) {
        when (event) {
            is ActivateViewModel.NavigationEvent.GoToSellerTakeRate ->
                showSellerTakeRate(event)

            is ActivateViewModel.NavigationEvent.GoToVases -> {
                // Registered before the transaction is committed so that the later pop back to an
                // empty stack is observed.
                registerBackStackListener()
                // Adding the VAS screen to the back stack raises the count to at least 1, so
                // onBackStackEmptied reports a skip only after the user backs out of it.
                parentFragmentManager.beginTransaction()
                    .replace(
                        IdResources.composableContent,
                        VasesFragment.newInstance(
                            adId = event.adId,
                            canSkip = true,
                            vasFlow = trackingHelperParameters.vasFlow,
                            sellerTakeRateProduct = viewModel.sellerTakeRateProduct,
                        ),
                    )
                    .addToBackStack(null)
                    .commit()
                // Tracked as not kept (false) because this path opens the VAS screen instead
                // of the take-rate screen.
                trackingHelper.trackKeep(
                    trackingHelperParameters,
                    adIdString,
                    false,
                )
            }

            is ActivateViewModel.NavigationEvent.GoToConfirmation ->
                showTransactionStatus(event)

            is ActivateViewModel.NavigationEvent.GoToPostAd ->
                showSingleVariant(event)

            is ActivateViewModel.NavigationEvent.GoToPackages -> showVariants(event)
        }
    }

    /**
     * Hides this fragment and swaps the main content container in one back stack entry, so
     * pressing back undoes both steps together.
     */
    private fun showSingleVariant(event: ActivateViewModel.NavigationEvent.GoToPostAd) {
        parentFragmentManager.beginTransaction().also {
            it.hide(this)
            it.replace(
                IdResources.content,
                SingleVariantFragment.newInstance(
                    packetId = event.packetId,
                    adId = event.adId,
                    zoneId = event.zoneId,
                ),
            )
            it.addToBackStack(null)
        }.commit()
    }

    /**
     * Same pattern as showSingleVariant, but the variants fragment is tagged "variants_fragment"
     * so it can be looked up by that tag.
     */
    private fun showVariants(event: ActivateViewModel.NavigationEvent.GoToPackages) {
        parentFragmentManager.beginTransaction().also {
            it.hide(this)
            it.replace(
                IdResources.content,
                VariantsFragment.createWithPacketIds(
                    packetIds = event.packetIds,
                    adId = event.adId,
                    zoneId = event.zoneId,
                ),
                "variants_fragment",
            )
            it.addToBackStack(null)
        }.commit()
    }

    /**
     * Starts a separate activity instead of a fragment transaction, always with vasPurchase set to
     * "vas_skipped" and with null category and subCategories.
     */
    private fun showTransactionStatus(event: ActivateViewModel.NavigationEvent.GoToConfirmation) {
        TransactionStatusActivity.startWithTitle(
            context = requireContext(),
            title = getString(event.title),
            adId = event.adId,
            sellerType = trackingHelperParameters.sellerType,
            vasPurchase = "vas_skipped",
            vasFlow = trackingHelperParameters.vasFlow,
            category = null,
            subCategories = null,
        )
    }

    /**
     * Unlike the variant screens, this fragment is not hidden; the take-rate screen replaces the
     * composable container that the VAS screen also uses.
     */
    private fun showSellerTakeRate(event: ActivateViewModel.NavigationEvent.GoToSellerTakeRate) {
        parentFragmentManager.beginTransaction().also {
            it.replace(
                IdResources.composableContent,
                SellerTakeRateFragment.newInstance(
                    event.adId,
                    event.sellerTakeRateProduct,
                    event.adMetadata,
                ),
            )
            it.addToBackStack(null)
        }.commit()
    }

    /**
     * adIdString is read once into a local, so every branch passes the same value to its tracking
     * call.
     */
    private fun onCallToAction(currentState: ActivateViewModel.State.Success) {
        val adIdString = adIdString
        // SINGLE calls onPostAd and trackSubmit, PACKAGE calls onShowPackages and trackQuit, and
        // TAKE_RATE calls onSellerTakeRate and trackExpand; any other value goes to
        // onNoOptionSelected with no tracking call.
        when (currentState.selectedType) {
            ActivationType.SINGLE -> {
                viewModel.onPostAd()
                trackingHelper.trackSubmit(trackingHelperParameters, adIdString)
            }

            ActivationType.PACKAGE -> {
                viewModel.onShowPackages()
                trackingHelper.trackQuit(trackingHelperParameters, adIdString)
            }

            ActivationType.TAKE_RATE -> {
                viewModel.onSellerTakeRate()
                trackingHelper.trackExpand(trackingHelperParameters, adIdString)
            }

            else -> {
                viewModel.onNoOptionSelected()
            }
        }
    }

    companion object {

        /**
         * adId is stored as an Int under "ad_id", which matches the Int cast in the adIdString
         * getter; storing it as any other type would make that getter return an empty string.
         */
        fun newInstance(
            adId: Int,
            product: Product?,
        ) = ActivateFragment().apply {
            arguments = bundleOf(
                "ad_id" to adId,
                "seller_take_rate_product" to product,
            )
        }
    }
}
