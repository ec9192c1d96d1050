/*
 * Wraps a SearchSuggestion for the empty-results tile. It is written as a nested parcelable and
 * read back with this class's class loader, and TileHandlerUtil renders it through
 * NoResultTileAdapter with a text formatter.
 */
package com.norravia.listing.tile

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.data.AdListItem
import com.norravia.listing.SearchSuggestion

class NoResultTile(val searchSuggestion: SearchSuggestion) : AdListItem() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(searchSuggestion, flags)
    }

    class Creator : Parcelable.Creator<NoResultTile> {
        override fun createFromParcel(parcel: Parcel): NoResultTile {
            return NoResultTile(
                parcel.readParcelable(NoResultTile::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<NoResultTile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoResultTile> = Creator()
    }
}
