/*
 * A parcelable city, written and read as two strings: id, then name.
 */
package pl.velvolin.features.lanvomex.domain.model.lanvomex

import android.os.Parcel
import android.os.Parcelable

data class City(
    val id: String,
    val name: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            // Reads must follow the order in writeToParcel. A null string throws at !!.
            return City(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
