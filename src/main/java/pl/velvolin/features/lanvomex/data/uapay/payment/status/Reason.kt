/*
 * Carries a code and message pair that is both serializable and parcelable by hand; writeToParcel
 * and ReasonCreator must write and read the two strings in the same order.
 */
package pl.velvolin.features.lanvomex.data.uapay.payment.status

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class Reason(
    val code: String,
    val message: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reason> = ReasonCreator()
    }

    class ReasonCreator : Parcelable.Creator<Reason> {
        /**
         * Reads code, then message; a null string in the parcel throws through the non-null
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel): Reason = Reason(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Reason?> = arrayOfNulls(size)
    }
}
