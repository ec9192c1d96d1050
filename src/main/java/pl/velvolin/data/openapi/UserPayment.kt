/*
 * Describes one user payment, with optional items, amount, validity end, provider and paid-for ad,
 * and parcels it by hand. Nullable items, value and ad are each preceded by a 0 or 1 presence
 * marker. The creator must read the fields in the order they are written: id, items, value, title,
 * date, validTo, provider, ad.
 */
package pl.velvolin.data.openapi

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class UserPayment(
    val id: Int,
    val items: MutableList<Item>?,
    val value: Double?,
    val title: String,
    val date: Date,
    val validTo: Date?,
    val provider: String?,
    val ad: UserPaymentAd?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        if (this.items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After the marker come the count and then each item inline, so two items write 1, 2
            // and then two value-unit pairs.
            parcel.writeInt(this.items.size)
            items.forEach { it -> it.writeToParcel(parcel, flags) }
        }

        if (this.value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.value)
        }

        parcel.writeString(this.title)
        // Dates go through Java serialization; validTo may be null.
        parcel.writeSerializable(this.date)
        parcel.writeSerializable(this.validTo)
        parcel.writeString(this.provider)
        if (this.ad == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.ad.writeToParcel(parcel, flags)
        }
    }

    /**
     * An amount with its unit, parcelled as a double followed by a string.
     */
    class Item(val value: Double, val unit: String) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(this.value)
            parcel.writeString(this.unit)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserPayment.Item> = UserPayment.Item.ItemCreator()
        }

        class ItemCreator : Parcelable.Creator<UserPayment.Item> {
            override fun createFromParcel(parcel: Parcel) : UserPayment.Item? = UserPayment.Item(
                    parcel.readDouble(),
                    parcel.readString() as String
            )
            override fun newArray(size: Int) = arrayOfNulls<UserPayment.Item?>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPayment> = UserPayment.UserPaymentCreator()
    }

    class UserPaymentCreator : Parcelable.Creator<UserPayment> {
        /**
         * Arguments are evaluated left to right, which lets each marker be read just before its
         * value. The list reads its count and then builds each Item from the stream.
         */
        override fun createFromParcel(parcel: Parcel) : UserPayment? = UserPayment(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else MutableList<UserPayment.Item>(parcel.readInt()) { UserPayment.Item.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString() as String,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?,
                parcel.readString() as String?,
                if (parcel.readInt() == 0) null else UserPaymentAd.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<UserPayment?>(size)
    }

}
