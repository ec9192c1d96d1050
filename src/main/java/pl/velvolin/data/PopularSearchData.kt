/*
 * Carries a popular search's type and name, both nullable strings, as a Parcelable. writeToParcel
 * writes type and then name, and the creator reads them back in that order.
 */
package pl.velvolin.data

import android.os.Parcel
import android.os.Parcelable

class PopularSearchData(
    val type: String?,
    val name: String? = null
) : Parcelable {

    class PopularSearchDataCreator : Parcelable.Creator<PopularSearchData> {
        override fun createFromParcel(source: Parcel): PopularSearchData {
            return PopularSearchData(
                type = source.readString(),
                name = source.readString(),
            )
        }

        override fun newArray(size: Int): Array<PopularSearchData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularSearchData> = PopularSearchDataCreator()
    }
}
