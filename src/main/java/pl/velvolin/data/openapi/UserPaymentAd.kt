/*
 * Names the ad a payment was made for by title and id, parcelled as two strings in that order.
 * UserPayment reads it inline after its presence marker, so this layout must match what the
 * creator reads.
 */
package pl.velvolin.data.openapi

import android.os.Parcel
import android.os.Parcelable

class UserPaymentAd(val title: String, val id: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPaymentAd> = UserPaymentAd.UserPaymentAdCreator()
    }

    class UserPaymentAdCreator : Parcelable.Creator<UserPaymentAd> {
        override fun createFromParcel(parcel: Parcel) : UserPaymentAd? = UserPaymentAd(
                parcel.readString() as String,
                parcel.readString() as String
        )

        override fun newArray(size: Int) = arrayOfNulls<UserPaymentAd?>(size)
    }
}
