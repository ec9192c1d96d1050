package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The carriers an ad can be sent with, each with its price and delivery time. The parcel holds
 * the list of methods.
 */
@Serializable
class ShippingMethods(val methods: List<ShippingMethod> = emptyList()) : Parcelable {

    /**
     * One carrier offer: [cost] in minor units, [deliveryTime] in days. [isPreselected] marks the
     * method the buyer used last time; a disabled method is listed but can't be chosen.
     */
    @Parcelize
    @Serializable
    data class ShippingMethod(
        val id: String,
        @Serializable(with = ShippingMethodSerializer::class) val type: Transaction.ShippingMethod = Transaction.ShippingMethod.UNKNOWN,
        val name: String = "",
        val cost: Int = 0,
        val deliveryTime: DeliveryTime? = null,
        val isPreselected: Boolean = false,
        val isEnabled: Boolean = true,
    ) : Parcelable {
        /** Offered to the buyer: enabled, with a carrier the app knows. */
        fun isAvailable(): Boolean = isEnabled && type != Transaction.ShippingMethod.UNKNOWN
    }

    @Parcelize
    @Serializable
    data class DeliveryTime(val min: Int, val max: Int) : Parcelable

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(methods)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShippingMethods> {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) =
                ShippingMethods(parcel.readArrayList(ShippingMethod::class.java.classLoader) as List<ShippingMethod>)

            override fun newArray(size: Int): Array<ShippingMethods?> = arrayOfNulls(size)
        }
    }
}
