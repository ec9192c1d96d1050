/*
 * Shows a pickable list of City items on top of SelectionFragment, with CityPickerViewModel
 * supplying state and a Compose empty-state widget available. The ad, delivery info and shipping
 * method come from the fragment's arguments and are read lazily on first use. A page view is
 * tracked when the screen is first created, and picking a city hands a converted City to the
 * hosting activity, then tracks the pick with the same ad, provider and returning-buyer fields.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.withOlxTheme
import tracking.putAd
import app.drawable.StringResources
import lanvomex.putBuyerDelivery
import lanvomex.putSelectedProvider
import callbacks.CityPickerCallback
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.City
import pl.velvolin.features.lanvomex.domain.model.Transaction
import kotlin.LazyThreadSafetyMode

class CityPickerFragment : SelectionFragment<City>() {
    override val viewModel: CityPickerViewModel by viewModels()
    /**
     * These lazies use no locking, and an argument is only read the first time its value is used.
     */
    private val ad by lazy(LazyThreadSafetyMode.NONE) { adArg() }
    private val deliveryInfo by lazy(LazyThreadSafetyMode.NONE) { deliveryInfoArg() }
    private val shippingMethod by lazy(LazyThreadSafetyMode.NONE) { shippingMethodArg() }

    override fun getItemTitle(item: City) = item.name

    /**
     * This must be assigned before onViewCreated, or the page-view call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker2

    fun createEmptyStateView() = ComposeView(requireContext()).apply {
        setContent {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                CityPickerEmptyStateExperimentWidget(viewModel = viewModel)
            }
        }
    }

    override fun getEmptyMessageResId() = StringResources.delivery_purchase_picker_hint_city
    override val itemClickListener: ((City) -> Unit)? = { result -> onCityPicked(result) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle means a fresh creation, so recreation after a config change does not log a
        // second page view.
        if (savedInstanceState == null) {
            tracker.pageView("delivery_city_selection") {
                putAd(ad)
                putSelectedProvider(shippingMethod)
                putBuyerDelivery(deliveryInfo.isReturningBuyer)
            }
        }
    }

    companion object {
        /**
         * This throws IllegalArgumentException when the argument is missing or is not an
         * AdDeliveryInfo.
         */
        private fun CityPickerFragment.deliveryInfoArg() =
            requireNotNull(arguments?.get("ad_delivery_info") as? AdDeliveryInfo)

        private fun CityPickerFragment.adArg() =
            requireNotNull(arguments?.get("ad") as? Ad)

        /**
         * Unlike ad and delivery info, a missing or mistyped shipping method gives null rather
         * than throwing.
         */
        private fun CityPickerFragment.shippingMethodArg() =
            arguments?.get("shipping_method") as? Transaction.ShippingMethod

        /**
         * The hosting activity must implement CityPickerCallback, or the cast throws
         * ClassCastException before anything is tracked.
         */
        private fun CityPickerFragment.onCityPicked(city: City) {
            // Maps to the lanvomex City model, copying only id and name.
            val lanvoMexCity = pl.velvolin.features.lanvomex.domain.model.lanvomex.City(city.id, city.name)
            (activity as CityPickerCallback).onCitySelected(lanvoMexCity)
            tracker.simple("delivery_purchase_city") {
                putAd(ad)
                putSelectedProvider(shippingMethod)
                putBuyerDelivery(deliveryInfo.isReturningBuyer)
            }
        }
    }
}
