/*
 * Describes one payment method option (its PaymentMethod id, price, name, description and disabled
 * flag), read from JSON and passed between Android components as a Parcelable. In JSON the id goes
 * through PaymentMethodSerializer, but in a Parcel it is stored as the enum constant's name.
 * createFromParcel reads the fields in the same order that writeToParcel writes them.
 */
package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.domain.model.Transaction.PaymentMethod

@Serializable
data class PaymentMethodDetails(

        @SerialName("id")
        @Serializable(with = PaymentMethodSerializer::class)
        val id: PaymentMethod,

        val price: Int,
        val name: String,
        val description: String,
        val disabled: Boolean

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id.name)
        dest.writeInt(price)
        dest.writeString(name)
        dest.writeString(description)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(if (disabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodDetails {
            return PaymentMethodDetails(PaymentMethod.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PaymentMethodDetails?> {
            return arrayOfNulls(size)
        }
    }
}
