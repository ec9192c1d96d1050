/*
 * Parcelable holder of three version fields written in the fixed order categories,
 * postingParameters, searchParameters. VersionsDataCreator must read them in that same order
 * because ConfigurationData embeds these bytes directly, with no length or marker.
 */
package pl.velvolin.app.startup.data

import android.os.Parcel
import android.os.Parcelable

class VersionsData(
        val categories: String = "",
        val postingParameters: Int = 0,
        val searchParameters: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = VersionsDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categories)
        dest.writeInt(postingParameters)
        dest.writeString(searchParameters)
    }

    class VersionsDataCreator : Parcelable.Creator<VersionsData> {
        override fun createFromParcel(source: Parcel): VersionsData {
            // The !! holds because writeToParcel writes only the non-nullable properties.
            val categories = source.readString()!!
            val postingParameters = source.readInt()
            val searchParams = source.readString()!!
            return VersionsData(categories, postingParameters, searchParams)
        }

        override fun newArray(size: Int) = arrayOfNulls<VersionsData>(size)
    }
}
