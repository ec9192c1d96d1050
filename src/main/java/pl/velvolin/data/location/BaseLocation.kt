/*
 * Reads a location's region id, name and details from a Parcel before any subclass field, so the
 * parcels of its subclasses begin with these three strings.
 */
package pl.velvolin.data.location

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

abstract class BaseLocation(source: Parcel) : Parcelable, Serializable {
    private var regionId: String? = source.readString()
    /**
     * A missing name is stored as an empty string.
     */
    private var name: String = source.readString() ?: ""
    private var details: String? = source.readString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regionId)
        dest.writeString(name)
        dest.writeString(details)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val serialVersionUID = -4144273258207998444L
    }
}
