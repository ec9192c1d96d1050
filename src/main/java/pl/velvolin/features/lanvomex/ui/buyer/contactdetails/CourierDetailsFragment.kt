/*
 * Shows a courier address form for a buyer, with the ad and optional shipping data bound from the
 * fragment arguments. newInstance packs those arguments, onCreateView binds them into the layout,
 * and onViewCreated logs a page view, wires the submit button and revalidates street and house on
 * each edit. On submit, a valid form becomes CourierDetails and is handed to the hosting activity,
 * which is cast to CourierDetailsCallback.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import bindings.buildViewDataBinding
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import javax.inject.Inject
import pl.norravia.cee.databinding.FragmentDeliveryUaCourierDetailsBinding
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.model.lanvomex.CourierDetails
import callbacks.CourierDetailsCallback
import lanvomex.putBuyerDelivery
import lanvomex.putSelectedProvider
import tracking.putAd
import validation.validate

class CourierDetailsFragment : CourierDetailsFragmentBase() {

    private var _binding: FragmentDeliveryUaCourierDetailsBinding? = null

    /**
     * Only usable between onCreateView and onDestroyView; outside that window it throws.
     */
    private val binding
        get() = _binding ?: throw IllegalArgumentException("Required value was null.")

    private val ad by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(AD) as? Ad }

    /**
     * Required argument; the first access throws if it is absent, and that access happens in
     * onViewCreated.
     */
    private val adDeliveryInfo by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(AD_DELIVERY_INFO) as? AdDeliveryInfo ?: throw IllegalArgumentException("Required value was null.") }

    /**
     * May be null, because newInstance accepts null shipping data.
     */
    private val courierDetails by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(COURIER_DETAILS) as? UserModel.ShippingData }

    private val shippingMethod by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(SHIPPING_METHOD) as? Transaction.ShippingMethod }

    @Inject
    lateinit var tracker: Tracker2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = buildViewDataBinding(
            inflate = FragmentDeliveryUaCourierDetailsBinding::inflate,
            container = container
        ) {
            bindFragmentData(this)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps no destroyed views alive; after this, binding access
        // throws.
        _binding = null
    }

    private fun bindFragmentData(binding: FragmentDeliveryUaCourierDetailsBinding) = with(binding) {
        ad = this@CourierDetailsFragment.ad
        shippingData = courierDetails
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page view carries the ad, the selected provider and the returning-buyer flag.
        tracker.pageView("delivery_address_selection") {
            putAd(ad)
            putSelectedProvider(shippingMethod)
            putBuyerDelivery(adDeliveryInfo.isReturningBuyer)
        }
        binding.submitButton.setOnClickListener(this::onSubmitClick)
        binding.streetValue.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // Revalidates after every edit so the field's error state follows the text as
                    // the user types.
                    binding.street.validate()
                }
            })
        }
        binding.houseValue.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.house.validate()
                }
            })
        }
    }

    private fun onSubmitClick(view: View) {
        // An invalid form only shows the field errors. Apartment is read from nameInput and
        // comment from phoneInput, and empty text is sent as null.
        if (isFormValid()) {
            (activity as CourierDetailsCallback).onCourierDetailsSelected(
                courierDetails = CourierDetails(
                    street = binding.streetValue.text.toString(),
                    house = binding.houseValue.text.toString(),
                    apartment = binding.nameInput.text.toString().ifEmpty { null },
                    comment = binding.phoneInput.text.toString().ifEmpty { null }
                )
            )
        }
        // Logged on every tap, including taps that validation rejected.
        tracker.simple("delivery_address_select") {
            putAd(ad)
            putSelectedProvider(shippingMethod)
            putBuyerDelivery(adDeliveryInfo.isReturningBuyer)
        }
    }

    private fun isFormValid(): Boolean {
        val isStreetValid = binding.street.validate()
        val isHouseValid = binding.house.validate()
        // Both fields are validated before the results are combined, so each field shows its own
        // error even when the other field fails.
        return isStreetValid and isHouseValid
    }

    companion object {

        private const val AD = "ad"
        private const val AD_DELIVERY_INFO = "ad_delivery_info"
        private const val COURIER_DETAILS = "courier_details"
        private const val SHIPPING_METHOD = "shipping_method"

        /**
         * The argument keys are private, so this is the way to supply what the lazy properties
         * read back.
         */
        fun newInstance(
            ad: Ad,
            adDeliveryInfo: AdDeliveryInfo,
            data: UserModel.ShippingData?,
            shippingMethod: Transaction.ShippingMethod
        ) = CourierDetailsFragment().apply {
            arguments = bundleOf(
                AD to ad,
                AD_DELIVERY_INFO to adDeliveryInfo,
                COURIER_DETAILS to data,
                SHIPPING_METHOD to shippingMethod
            )
        }
    }
}
