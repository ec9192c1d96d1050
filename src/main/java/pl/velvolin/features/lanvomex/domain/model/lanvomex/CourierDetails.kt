/*
 * A parcelable courier delivery address with an optional apartment and comment, plus a one-line
 * display form.
 */
package pl.velvolin.features.lanvomex.domain.model.lanvomex

import android.os.Parcel
import android.os.Parcelable

data class CourierDetails(
    val street: String,
    val house: String,
    val apartment: String?,
    val comment: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(street)
        dest.writeString(house)
        dest.writeString(apartment)
        dest.writeString(comment)
    }

    /**
     * Drops null or empty parts and joins the rest with the default ", " separator. For example,
     * street "Main", house "5", no apartment and comment "" give "Main, 5".
     */
    fun formatAddress(): String {
        return listOf(
            street, house, apartment, comment
        ).filterNot { it.isNullOrEmpty() }.joinToString()
    }

    companion object CREATOR : Parcelable.Creator<CourierDetails> {
        override fun createFromParcel(parcel: Parcel): CourierDetails {
            // Field order matches writeToParcel. Only street and house are asserted non-null.
            return CourierDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CourierDetails?> {
            return arrayOfNulls(size)
        }
    }
}
