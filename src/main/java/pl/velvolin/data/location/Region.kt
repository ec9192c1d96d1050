/*
 * Adds a list of cities and a has-cities flag to the base location. The init block runs after
 * BaseLocation's constructor has read its three strings, so it reads these two fields in the same
 * order that writeToParcel writes them.
 */
package pl.velvolin.data.location

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

open class Region(`in`: Parcel) : BaseLocation(`in`) {
    private var cities: List<City>
    private var hasCities = true
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedList(cities)
        dest.writeByte(if (hasCities) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val serialVersionUID = -6610814651888219696L

        @JvmField
        val CREATOR: Parcelable.Creator<Region> = object : Parcelable.Creator<Region> {
            override fun createFromParcel(`in`: Parcel): Region {
                return Region(`in`)
            }

            override fun newArray(size: Int): Array<Region?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        cities = ArrayList<City>()
        // Each City is read with City's creator, which itself reads a full Region layout,
        // including that city's own nested city list.
        `in`.readTypedList(cities, City.Companion.CREATOR)
        hasCities = `in`.readByte().toInt() != 0
    }
}
