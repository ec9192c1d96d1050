/*
 * Latitude and longitude pair that kotlinx.serialization can decode, with missing fields
 * defaulting to 0.0. It is also Parcelable, so it can be passed between components.
 */
package pl.velvolin.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class MapPositionResponse(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }

    companion object {
        @JvmField
        val CREATOR = MapPositionResponseCreator()
    }

    class MapPositionResponseCreator : Parcelable.Creator<MapPositionResponse> {
        override fun createFromParcel(parcel: Parcel): MapPositionResponse {
            // Arguments evaluate left to right, so latitude is read before longitude, matching
            // writeToParcel. Swapping either side would transpose the coordinates.
            return MapPositionResponse(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<MapPositionResponse?> = arrayOfNulls(size)
    }
}
