/*
 * Holds a search total, an optional no-result block and a list of price facets, and moves them
 * through a Parcel by hand. Each nested type writes its fields in a fixed order, and its companion
 * creator reads them back in exactly that order, so the two sides must change together. A nullable
 * nested object is preceded by an int flag, 0 for null and 1 otherwise, and a list is preceded by
 * its size, so the reader knows what comes next.
 */
package com.norravia.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class AdsTotal(
    val totalCount: Int,
    val elviRioId: String?,
    val noResult: NoResult?,
    val priceFacets: List<PriceFacet>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalCount)
        dest.writeString(elviRioId)
        // The flag lets createFromParcel skip the NoResult read when it was absent; on reading,
        // any nonzero value means present.
        if (noResult == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            noResult.writeToParcel(dest, flags)
        }
        // The size goes first so the reader can run exactly that many PriceFacet reads; an empty
        // list writes just 0.
        dest.writeInt(priceFacets.size)
        priceFacets.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    /**
     * Two plain ints, both defaulting to zero, written and read back in the order distValue then
     * totalCount.
     */
    @SuppressLint("ParcelCreator")
    class NoResultDistance(
        val distValue: Int = 0,
        val totalCount: Int = 0
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(distValue)
            dest.writeInt(totalCount)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<NoResultDistance> {
            override fun createFromParcel(parcel: Parcel): NoResultDistance =
                NoResultDistance(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<NoResultDistance?> = arrayOfNulls(size)
        }
    }

    @SuppressLint("ParcelCreator")
    class NoResult(
        val categorySuggestions: List<CategorySuggestion>?,
        val distanceSuggestion: NoResultDistance?
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Two flagged sections follow in sequence: the suggestion list, with its size right
            // after the flag, and then the distance suggestion.
            if (categorySuggestions == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(categorySuggestions.size)
                categorySuggestions.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            if (distanceSuggestion == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                distanceSuggestion.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<NoResult> {
            override fun createFromParcel(parcel: Parcel): NoResult {
                val suggestions: List<CategorySuggestion>? =
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<CategorySuggestion>(size).apply {
                            var i: Int = 0
                            // The check happens before the increment, so with size 2 it compares 0
                            // and then 1, adds two suggestions, and stops when i reaches 2.
                            while (i++ != size) add(
                                CategorySuggestion.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    } else null
                // The distance flag is read only after the whole suggestion list has been
                // consumed, which matches the write order.
                return NoResult(
                    suggestions,
                    if (parcel.readInt() != 0) NoResultDistance.CREATOR.createFromParcel(
                        parcel
                    ) else null
                )
            }

            override fun newArray(size: Int): Array<NoResult?> = arrayOfNulls(size)
        }
    }

    @SuppressLint("ParcelCreator")
    class CategorySuggestion(
        val categoryId: String?,
        val name: String?,
        val totalCount: Int
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(categoryId)
            dest.writeString(name)
            dest.writeInt(totalCount)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CategorySuggestion> {
            override fun createFromParcel(parcel: Parcel): CategorySuggestion =
                CategorySuggestion(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<CategorySuggestion?> = arrayOfNulls(size)
        }
    }

    @SuppressLint("ParcelCreator")
    class PriceFacet(
        val fromValue: String,
        val toValue: String,
        val count: Int
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fromValue)
            dest.writeString(toValue)
            dest.writeInt(count)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PriceFacet> {
            /**
             * The !! throws if a null string is read; writeToParcel only ever writes these
             * non-null fields, so a matching writer never produces one.
             */
            override fun createFromParcel(parcel: Parcel): PriceFacet =
                PriceFacet(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<PriceFacet?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdsTotal> {
        override fun createFromParcel(parcel: Parcel): AdsTotal {
            // The reads follow writeToParcel exactly: count, id, the NoResult flag with its body,
            // then the facet count and the facets.
            val totalCount = parcel.readInt()
            val id = parcel.readString()
            val noResult: NoResult? =
                if (parcel.readInt() == 0) null else NoResult.CREATOR.createFromParcel(
                    parcel
                )
            val size = parcel.readInt()
            val priceFacets: List<PriceFacet> = ArrayList<PriceFacet>(size).run {
                var pos: Int = 0
                // This is the same pre-increment loop: a size of 3 reads three facets, and a size
                // of 0 reads none and leaves an empty list.
                while (pos++ != size) {
                    add(PriceFacet.CREATOR.createFromParcel(parcel))
                }
                this
            }
            return AdsTotal(totalCount, id, noResult, priceFacets)
        }

        override fun newArray(size: Int): Array<AdsTotal?> = arrayOfNulls(size)
    }
}
