/*
 * Shows a list of post offices for the buyer to choose from, built on a generic picker base class.
 * The ad, delivery info and shipping method are read lazily from the argument bundle that create
 * fills, and they feed the tracking events. A page view is sent when the view is first created,
 * and a select event is sent when an item is tapped. After the select event, the chosen office is
 * passed to the host activity. The empty-state hint shows locker wording only when the shipping
 * method is NP_POSHTOMAT.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.drawable.StringResources
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.dimensions
import com.norravia.design.core.compose.withOlxTheme
import tracking.putAd
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.model.lanvomex.City
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice
import callbacks.PostOfficePickerCallback
import lanvomex.putBuyerDelivery
import lanvomex.putSelectedProvider

class PostOfficePickerFragment :
    PostOfficePickerFragmentBase<PostOffice>() {

    override val viewModel by viewModels<PostOfficePickerViewModel>()
    /**
     * These lazies do no synchronization, so they should only be read on one thread. Arguments
     * must already be set when they are first read. The ad and delivery info throw
     * IllegalArgumentException if their bundle entry is missing or has the wrong type.
     */
    private val ad by lazy(LazyThreadSafetyMode.NONE) { readAdArg() }
    private val deliveryInfo by lazy(LazyThreadSafetyMode.NONE) { readDeliveryInfoArg() }
    private val shippingMethod by lazy(LazyThreadSafetyMode.NONE) { readShippingMethodArg() }
    private val hintTextRes by lazy(LazyThreadSafetyMode.NONE) { readHintTextRes() }
    /**
     * Kept as a property so itemClickListener returns the same lambda instance on every call.
     */
    private val onItemSelected: (PostOffice) -> Unit = { submitSelection(it) }

    /**
     * Must be assigned before onViewCreated runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker2

    fun getEmptyStateView(): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            // The composition is disposed when the lifecycle of the view tree it is attached to is
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                PickerIllustration(
                    modifier = Modifier.padding(vertical = OlxTheme.dimensions.spaceXl),
                    messageResourceId = StringResources.delivery_purchase_picker_title
                )
            }
        }
    }

    override fun getItemTitle(item: PostOffice): String = item.address

    override fun getEmptyMessageResId(): Int = hintTextRes

    override val itemClickListener: ((PostOffice) -> Unit)? get() = onItemSelected

    /**
     * The event is tracked before the result is delivered. The host activity must implement
     * PostOfficePickerCallback, because the unchecked cast throws otherwise.
     */
    private fun submitSelection(result: PostOffice) {
        tracker.simple("delivery_post_office_select") {
            putAd(this@PostOfficePickerFragment.ad)
            putSelectedProvider(this@PostOfficePickerFragment.shippingMethod)
            putBuyerDelivery(this@PostOfficePickerFragment.deliveryInfo.isReturningBuyer)
        }
        (activity as PostOfficePickerCallback).onPostOfficeSelected(result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null saved state means a fresh creation, so the page view is not sent again when the
        // view is recreated from saved state, such as after a rotation.
        if (savedInstanceState == null) {
            tracker.pageView("delivery_post_office_selection") {
                putAd(this@PostOfficePickerFragment.ad)
                putSelectedProvider(this@PostOfficePickerFragment.shippingMethod)
                putBuyerDelivery(this@PostOfficePickerFragment.deliveryInfo.isReturningBuyer)
            }
        }
    }

    private fun readAdArg(): Ad = arguments?.get(Companion.KEY_AD) as? Ad
        ?: throw IllegalArgumentException("Required value was null.")

    private fun readDeliveryInfoArg(): AdDeliveryInfo = arguments
        ?.get(Companion.KEY_AD_DELIVERY_INFO) as? AdDeliveryInfo
        ?: throw IllegalArgumentException("Required value was null.")

    /**
     * This entry is optional: a missing or mistyped value gives null rather than throwing.
     */
    private fun readShippingMethodArg(): Transaction.ShippingMethod? = arguments
        ?.get(Companion.KEY_SHIPPING_METHOD) as? Transaction.ShippingMethod

    private fun readHintTextRes(): Int {
        // For example, NP_POSHTOMAT gives the locker hint, while any other method, or null, gives
        // the post office hint.
        return if (shippingMethod == Transaction.ShippingMethod.NP_POSHTOMAT) {
            StringResources.delivery_purchase_picker_hint_np_locker
        } else {
            StringResources.delivery_purchase_picker_hint_post_office
        }
    }

    companion object {

        private const val KEY_CITY_ID = "city_id"
        private const val KEY_CITY_NAME = "city_name"
        private const val KEY_PRESELECTED = "preselected_office_id"
        private const val KEY_SHIPPING_METHOD = "shipping_method"
        private const val KEY_AD = "ad"
        private const val KEY_QUANTITY = "quantity"
        private const val KEY_AD_DELIVERY_INFO = "ad_delivery_info"

        fun create(
            ad: Ad?,
            adDeliveryInfo: AdDeliveryInfo,
            quantity: Int?,
            city: City,
            shippingMethod: Transaction.ShippingMethod,
            preLastUsedSelected: UserModel.ShippingData?
        ): PostOfficePickerFragment {
            return PostOfficePickerFragment().apply {
                // A null preLastUsedSelected stores a null preselected id. bundleOf throws
                // IllegalArgumentException for any value type a Bundle cannot hold, so the model
                // objects must be of a type a Bundle accepts.
                arguments = bundleOf(
                    KEY_CITY_ID to city.id,
                    KEY_CITY_NAME to city.name,
                    KEY_PRESELECTED to preLastUsedSelected?.streetAddressId,
                    KEY_SHIPPING_METHOD to shippingMethod,
                    KEY_AD to ad,
                    KEY_QUANTITY to quantity,
                    KEY_AD_DELIVERY_INFO to adDeliveryInfo
                )
            }
        }
    }
}
