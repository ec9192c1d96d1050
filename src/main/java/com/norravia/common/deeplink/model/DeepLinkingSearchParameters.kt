/*
 * Sends a deep link's search between components by writing it to a parcel by hand. writeToParcel
 * and createFromParcel must keep the same order: four strings, then a flag, then the size and the
 * key-value pairs. For example, params {"q": "bike"} is written as the four ids followed by 1, 1,
 * "q", "bike". Null params write only the flag 0. Reading back rebuilds the map as a LinkedHashMap
 * in the order it was written.
 */
package com.norravia.common.deeplink.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The search that a deep link opens: category, place and the other search parameters by name.
 * Written to a parcel in field order; [params] as a flag followed by its entries.
 */
data class DeepLinkingSearchParameters(
    val categoryId: String?,
    val regionId: String?,
    val cityId: String?,
    val districtId: String?,
    val params: Map<String, String>?,
) : Parcelable {

    /**
     * No file descriptors are carried, so the result is 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryId)
        dest.writeString(regionId)
        dest.writeString(cityId)
        dest.writeString(districtId)
        // The flag tells null apart from an empty map: an empty map is written as 1 followed by a
        // size of 0.
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            params.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkingSearchParameters> =
            object : Parcelable.Creator<DeepLinkingSearchParameters> {
                override fun createFromParcel(parcel: Parcel): DeepLinkingSearchParameters = with(parcel) {
                    DeepLinkingSearchParameters(
                        categoryId = readString(),
                        regionId = readString(),
                        cityId = readString(),
                        districtId = readString(),
                        params = if (readInt() == 0) null else {
                            val size = readInt()
                            LinkedHashMap<String, String>(size).apply {
                                // Arguments are evaluated left to right, so the key is read before
                                // its value, matching the write order.
                                repeat(size) { put(readString()!!, readString()!!) }
                            }
                        },
                    )
                }

                // The array that the platform fills when it unparcels a list of these.
                override fun newArray(size: Int): Array<DeepLinkingSearchParameters?> = arrayOfNulls(size)
            }
    }
}
