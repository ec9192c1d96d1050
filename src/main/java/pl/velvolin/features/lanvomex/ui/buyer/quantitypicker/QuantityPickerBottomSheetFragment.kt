/*
 * Shows a bottom sheet where the buyer picks how many units of an ad to buy, using the ad and its
 * delivery info passed in through the fragment arguments. newInstance stores both in a Bundle, and
 * lazy properties read them back on first use. The Compose picker receives the allowed quantities
 * and the currency parameter controller. On continue, it records a confirmation event, opens the
 * purchase details screen with the chosen quantity and closes the sheet. A page-load event is sent
 * only when the fragment is first created, not when it is restored.
 */
package pl.velvolin.features.lanvomex.ui.buyer.quantitypicker

import tracking.putAd
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsActivity
import lanvomex.putBuyerDelivery
import lanvomex.putItemQty
import lanvomex.putItemQtySelected
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class QuantityPickerBottomSheetFragment : QuantityPickerBottomSheetFragmentBase() {

    /**
     * Throws if the argument is missing or not an Ad; NONE gives no synchronization, so first
     * access must not race across threads.
     */
    private val ad: Ad by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(arguments?.get("QuantityPickerBottomSheetFragment.ad") as? Ad)
    }
    private val adInfo: AdDeliveryInfo by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(arguments?.get("QuantityPickerBottomSheetFragment.ad_info") as? AdDeliveryInfo)
    }

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var parametersController: CurrencyParameterState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, matching the
        // fragment view's lifetime.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        withOlxTheme {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = getTokens().colors.background
            ) {
                QuantityPicker(
                    ad = ad,
                    allowedQuantity = adInfo.delivery.allowedQuantity.map { it.toInt() },
                    parametersController = parametersController,
                    onContinueClick = remember(this@QuantityPickerBottomSheetFragment, this@apply) {
                        { quantity: Int ->
                            trackQuantitySelectionConfirmed(quantity)
                            // Uses the ComposeView's context to start the activity, then dismisses
                            // the sheet.
                            PurchaseDetailsActivity.start(this@apply.context, ad, adInfo, quantity)
                            dismiss()
                        }
                    }
                )
            }
        }
        // Runs when the view is created, not when the composition draws.
        trackPageLoaded(savedInstanceState)
    }

    private fun trackPageLoaded(savedInstanceState: Bundle?) {
        // savedInstanceState is null only on a fresh creation, so a restore after recreation does
        // not send a second page-load event.
        if (savedInstanceState == null) {
            tracker.track("delivery_quantity_selection") {
                putAd(ad)
                putBuyerDelivery(adInfo.isReturningBuyer)
                putItemQty(ad)
            }
        }
    }

    /**
     * Sends the same fields as the page-load event, plus the quantity the buyer chose.
     */
    private fun trackQuantitySelectionConfirmed(quantity: Int) {
        tracker.track("delivery_quantity_selection_confirmation") {
            putAd(ad)
            putBuyerDelivery(adInfo.isReturningBuyer)
            putItemQty(ad)
            putItemQtySelected(quantity)
        }
    }

    companion object {
        /**
         * The Bundle keys here must match those read by the lazy ad and adInfo properties.
         */
        fun newInstance(ad: Ad, adInfo: AdDeliveryInfo): QuantityPickerBottomSheetFragment {
            val bundle = Bundle().apply {
                putParcelable("QuantityPickerBottomSheetFragment.ad", ad)
                putParcelable("QuantityPickerBottomSheetFragment.ad_info", adInfo)
            }
            val fragment = QuantityPickerBottomSheetFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
