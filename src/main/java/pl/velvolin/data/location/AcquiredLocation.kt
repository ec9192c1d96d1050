/*
 * Carries a latitude and longitude pair, both nullable strings, plus a mutable validity flag, and
 * flattens them into a Parcel so they can pass between Android components.
 */
package pl.velvolin.data.location

import android.os.Parcel
import android.os.Parcelable

data class AcquiredLocation(val latitude: String?, val longitude: String?, var isValidLocation: Boolean) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeInt(if (isValidLocation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AcquiredLocationCreator : Parcelable.Creator<AcquiredLocation> {
        override fun createFromParcel(parcel: Parcel): AcquiredLocation {
            // Reads in the same order that writeToParcel wrote: latitude, longitude, then the
            // flag, where any non-zero int counts as true.
            return AcquiredLocation(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AcquiredLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcquiredLocation> = AcquiredLocationCreator()
    }
}
