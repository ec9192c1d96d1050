/*
 * Holds one field-level validation message as three nullable strings and parcels them in a fixed
 * order.
 */
package pl.norravia.android.net

import android.os.Parcel
import android.os.Parcelable

class ValidationError(val field: String?, val title: String?, val detail: String?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ValidationError> {
        /**
         * Reads field, title and detail in the order writeToParcel writes them, and changing only
         * one side would swap values.
         */
        override fun createFromParcel(parcel: Parcel): ValidationError {
            return ValidationError(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ValidationError?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(field)
        parcel.writeString(title)
        parcel.writeString(detail)
    }

}
