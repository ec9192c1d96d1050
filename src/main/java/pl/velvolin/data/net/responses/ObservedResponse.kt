/*
 * Carries two counts, ads and searches, and parcels them as two ints.
 */
package pl.velvolin.data.net.responses

import android.os.Parcel
import android.os.Parcelable

data class ObservedResponse(val adsCount: Int, val searchesCount: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adsCount)
        dest.writeInt(searchesCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ObservedResponseCreator : Parcelable.Creator<ObservedResponse> {
        override fun createFromParcel(parcel: Parcel): ObservedResponse {
            // The argument order must match writeToParcel: the first int read is adsCount and the
            // second is searchesCount, so swapping either side would swap the counts.
            return ObservedResponse(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ObservedResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObservedResponse> = ObservedResponseCreator()
    }
}
