/*
 * Generic listing tile whose fields are written to a Parcel in declaration order and read back in
 * the same order by Creator. Nullable strings round-trip as null, while title, subtitle and
 * campaignSource are read with !! and assume non-null values. Any field added, removed or
 * reordered must change writeToParcel and createFromParcel together.
 */
package com.norravia.listing.tile

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.data.AdListItem

class Tile(
    val id: String?,
    val type: String?,
    val position: Int,
    val title: String,
    val subtitle: String,
    val description: String?,
    val buttonLabel: String?,
    val parameters: ArrayList<Parcelable>,
    val photos: ArrayList<String>?,
    val campaignSource: String,
    val endpointPath: String?
) : AdListItem() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeInt(position)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(buttonLabel)
        // The count comes first so the reader knows how many parcelables follow; for two
        // parameters it writes 2, then two parcelables.
        dest.writeInt(parameters.size)
        for (parameter in parameters) {
            dest.writeParcelable(parameter, flags)
        }
        // A null photos list is written as null and createStringArrayList returns null for it, so
        // the field stays nullable after reading.
        dest.writeStringList(photos)
        dest.writeString(campaignSource)
        dest.writeString(endpointPath)
    }

    class Creator : Parcelable.Creator<Tile> {
        override fun createFromParcel(parcel: Parcel): Tile {
            val id = parcel.readString()
            val type = parcel.readString()
            val position = parcel.readInt()
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val description = parcel.readString()
            val buttonLabel = parcel.readString()

            val sizeParameters = parcel.readInt()
            // Capacity is preset to the count that was read, and each element is read with Tile's
            // class loader; a null element fails the !!.
            val parameters = ArrayList<Parcelable>(sizeParameters).apply {
                repeat(sizeParameters) {
                    add(parcel.readParcelable(Tile::class.java.classLoader)!!)
                }
            }

            val photos = parcel.createStringArrayList()
            val campaignSource = parcel.readString()!!
            val endpointPath = parcel.readString()
            return Tile(
                id,
                type,
                position,
                title,
                subtitle,
                description,
                buttonLabel,
                parameters,
                photos,
                campaignSource,
                endpointPath
            )
        }

        override fun newArray(size: Int): Array<Tile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tile> = Creator()
    }
}
