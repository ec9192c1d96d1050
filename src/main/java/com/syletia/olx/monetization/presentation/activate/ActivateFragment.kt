package com.syletia.olx.monetization.presentation.activate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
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
import com.syletia.olx.monetization.presentation.sellertakerate.sellerTakeRate
import com.syletia.olx.monetization.presentation.variants.SellerTakeRateFragment
import com.syletia.olx.monetization.presentation.variants.SingleVariantFragment
import com.syletia.olx.monetization.presentation.variants.VariantsFragment
import categories.CategoriesProvider
import mapping.AdMetadataMapper
import monetizationresources.IdResources
import resources.ColorResources
import app.drawable.StringResources
import javax.inject.Inject

class ActivateFragment : BaseActivateFragment() {
    private val viewModel: ActivateViewModel by viewModels()

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    @Inject
    lateinit var categoriesProvider: CategoriesProvider

    private var title by ActivityTitleProperty()

    /**
     * Only an Int stored under "ad_id" is read; a missing argument or a value of another type
     * yields null, and that null is passed on as the ad id to every tracking call.
     */
    private val adIdString: String?
        get() = (arguments?.get("ad_id") as? Int)?.toString()

    private fun registerBackStackListener() {
        // A new listener is added each time this runs and none is removed, so repeated ShowVases
        // events stack listeners.
        parentFragmentManager.addOnBackStackChangedListener {
            onBackStackEmptied()
        }
    }

    private fun onBackStackEmptied() {
        // Reacts only when the parent back stack is empty, meaning the user has popped back past
        // every fragment pushed from here.
        if (parentFragmentManager.backStackEntryCount == 0) {
            viewModel.onBackStackEmptied()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so the composition
        // is rebuilt with each new view rather than tied to the fragment instance.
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
        onCallToAction: (ActivateViewModel.UiState.Success) -> Unit,
    ) {
        // Loading is the initial value, so the loading screen shows until the view model emits its
        // first state; collection pauses while the view lifecycle is below STARTED.
        val state by model.uiState.collectAsStateWithLifecycle(initialValue = ActivateViewModel.UiState.Loading)
        Surface(color = olxTokens().colors.surface) {
            when (val value = state) {
                is ActivateViewModel.UiState.Idle -> Unit
                is ActivateViewModel.UiState.Error -> {
                    // An UnprocessableEntity network error opens the app update dialog instead of
                    // the generic error display.
                    if (value.error is NetworkException.UnprocessableEntity) {
                        showAppUpdateDialog()
                    } else {
                        showError(value.error)
                    }
                }
                ActivateViewModel.UiState.Loading -> loadingScreen()

                is ActivateViewModel.UiState.Success -> {
                    // These side effects run in the composable body, so they repeat on every
                    // recomposition while the state is Success.
                    setTitle(getString(StringResources.monetization_paid_activation_activate_ad))
                    trackingHelperParameters.setAdId(value.adId)
                    trackingHelperParameters.setTakeRateEnabled(value.takeRateEnabled)
                    trackingHelperParameters.setSellerType(value.sellerType)
                    trackingHelperParameters.setVasFlow(value.vasFlow)
                    trackingHelperParameters.setAdMetadata(
                        value.metadata?.let {
                            AdMetadataMapper.map(it)
                        },
                    )
                    // An unknown category id leaves category null; the name is then null and the
                    // color falls back to olx_charcoal.
                    val category = categoriesProvider.findById(value.categoryId)
                    sellerTakeRate(
                        locale = model.locale(),
                        title = value.title,
                        category = category?.name,
                        color = category?.colors?.color
                            ?: LocalContext.current.getColor(ColorResources.olx_charcoal),
                        takeRateEnabled = value.takeRateEnabled,
                        isEnableSingleVaseTalkRate = value.singleVasTakeRateEnabled,
                        isEnabledPackagePrice = value.packagePriceEnabled,
                        pkg = value.activationType,
                        selectedType = value.selectedType,
                        singleVasPrice = value.singleVasPrice,
                        onSelectType = onSelectType,
                        onCallToAction = {
                            onCallToAction(value)
                        },
                    )
                    // trackKeep runs in the composable body, so it fires once per recomposition
                    // while shouldTrackKeep stays true.
                    if (value.shouldTrackKeep) {
                        trackingHelper.trackKeep(
                            trackingHelperParameters,
                            adIdString,
                            trackingHelperParameters.takeRateVisible,
                        )
                    }
                }

                is ActivateViewModel.UiState.EditError -> {
                    showWarningSnackBar(getString(StringResources.ad_activate_edit_error))
                }
            }
        }
    }

    private fun setTitle(newTitle: String) {
        title = newTitle
    }

    override fun onResume() {
        super.onResume()
        trackingHelperParameters.trackJourneyStart("activate_choice")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection is bound to the view lifecycle, so events are handled only while a view
        // exists, and a newer event cancels the handling of the previous one.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.uiEvents) {
            onEvent(it)
        }
    }

    private fun onEvent(event: ActivateViewModel.UiEvent) {
        when (event) {
            is ActivateViewModel.UiEvent.ShowSellerTakeRate ->
                showSellerTakeRate(event)

            is ActivateViewModel.UiEvent.ShowVases -> {
                // The listener is registered before the transaction is committed, so the back
                // stack change from this commit is also observed.
                registerBackStackListener()
                parentFragmentManager.beginTransaction()
                    .replace(
                        IdResources.composableContent,
                        VasesFragment.newInstance(
                            adId = event.adId,
                            takeRateToggle = true,
                            product = trackingHelperParameters.product,
                        ),
                    )
                    .addToBackStack(null)
                    .commit()
                // Tracked with isTakeRate = false because this path opens the VAS screen instead
                // of the take-rate screen.
                trackingHelper.trackKeep(
                    trackingHelperParameters,
                    adIdString,
                    isTakeRate = false,
                )
            }

            is ActivateViewModel.UiEvent.ShowTransactionStatus ->
                showTransactionStatus(event)

            is ActivateViewModel.UiEvent.ShowSingleVariant ->
                showSingleVariant(event)

            is ActivateViewModel.UiEvent.ShowVariants -> showVariants(event)
        }
    }

    private fun showSingleVariant(event: ActivateViewModel.UiEvent.ShowSingleVariant) {
        parentFragmentManager.beginTransaction().also {
            // This fragment is hidden explicitly before the replace, and the transaction is on the
            // back stack, so popping it reverses both.
            it.hide(this)
            it.replace(
                IdResources.content,
                SingleVariantFragment.newInstance(
                    vasFlow = event.vasFlow,
                    campaignType = event.campaignType,
                    tenantId = event.tenantId,
                ),
            )
            it.addToBackStack(null)
        }.commit()
    }

    private fun showVariants(event: ActivateViewModel.UiEvent.ShowVariants) {
        parentFragmentManager.beginTransaction().also {
            it.hide(this)
            it.replace(
                IdResources.content,
                VariantsFragment.create(
                    vasFlow = event.vasFlow,
                    campaignType = event.campaignType,
                    tenantId = event.tenantId,
                ),
                "variants_fragment",
            )
            it.addToBackStack(null)
        }.commit()
    }

    private fun showTransactionStatus(event: ActivateViewModel.UiEvent.ShowTransactionStatus) {
        TransactionStatusActivity.startWithTitle(
            context = requireContext(),
            title = getString(event.titleRes),
            adId = event.adId,
            productId = trackingHelperParameters.productId,
            sellerType = trackingHelperParameters.sellerType,
            paymentStatus = "vas_skipped",
            product = trackingHelperParameters.product,
            zoneId = trackingHelperParameters.zoneId,
            zoneLabel = trackingHelperParameters.zoneLabel,
        )
    }

    private fun showSellerTakeRate(event: ActivateViewModel.UiEvent.ShowSellerTakeRate) {
        parentFragmentManager.beginTransaction().also {
            it.replace(
                IdResources.composableContent,
                SellerTakeRateFragment.newInstance(
                    event.adId,
                    event.product,
                    event.flag,
                ),
            )
            it.addToBackStack(null)
        }.commit()
    }

    private fun onCallToAction(currentState: ActivateViewModel.UiState.Success) {
        // The getter is read once into a local, so every branch below gets the same value.
        val adIdString = adIdString
        when (currentState.activationType) {
            ActivationType.SINGLE -> {
                viewModel.onSingleSelected()
                trackingHelper.trackSubmit(trackingHelperParameters, adIdString)
            }

            ActivationType.PACKAGE -> {
                viewModel.onPackageSelected()
                trackingHelper.trackQuit(trackingHelperParameters, adIdString)
            }

            ActivationType.TAKE_RATE -> {
                viewModel.onTakeRateSelected()
                trackingHelper.trackExpand(trackingHelperParameters, adIdString)
            }

            else -> {
                viewModel.onOtherSelected()
            }
        }
    }

    companion object {

        fun newInstance(
            adId: Int,
            product: Product?,
        ) = ActivateFragment().apply {
            // The product is stored under "seller_take_rate_product", but this class reads only
            // "ad_id" from its arguments.
            arguments = bundleOf(
                "ad_id" to adId,
                "seller_take_rate_product" to product,
            )
        }
    }
}
