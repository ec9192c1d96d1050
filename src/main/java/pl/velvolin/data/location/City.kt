/*
 * Extends Region with a city id, a district id and a has-districts flag, read from the parcel
 * after all Region fields and written back in the same order by calling the superclass first.
 */
package pl.velvolin.data.location

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

open class City(source: Parcel) : Region(source) {
    private var cityId: String? = source.readString()
    private var districtId: String? = source.readString()
    private var hasDistricts: Boolean = source.readInt() == 1

    // A district id of "0" stands for no district
    fun getDistrict(): String? {
        return if ("0" == districtId) "" else districtId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(cityId)
        // Writes through getDistrict, so a district id of "0" is written as an empty string and
        // reads back as "" rather than "0".
        dest.writeString(getDistrict())
        dest.writeInt(if (hasDistricts) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val serialVersionUID = 4813094727774769776L

        @JvmField
        var CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
            override fun createFromParcel(`in`: Parcel): City {
                return City(`in`)
            }

            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }
        }
    }
}
