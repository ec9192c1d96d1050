/*
 * Collects search suggestions paired with list positions. addPair checks an AdListModel and, when
 * it qualifies, adds its suggestion with an offset position to an internal list that getPairs
 * exposes. SearchSuggestionPair is the parcelable record, written as the suggestion parcelable
 * followed by the int position.
 */
package com.norravia.listing

import android.os.Parcel
import android.os.Parcelable

class ExtendedSearchHelper {
    private val pairs: ArrayList<SearchSuggestionPair> = arrayListOf()

    /**
     * Returns the live internal list under a read-only type, so pairs added later by addPair also
     * appear in a list obtained earlier.
     */
    fun getPairs(): List<SearchSuggestionPair> = pairs

    /**
     * Both conditions are needed, and a null suggestion or type makes the safe-call chain yield
     * null, which counts as false.
     */
    private fun isPairable(data: AdListModel): Boolean {
        return data.hasSearchSuggestion && data.searchSuggestion?.type?.supportsExtendedSearch == true
    }

    /**
     * The position is the model's ad count plus the given position, so 20 ads at position 5 give
     * 25, and a null ad list counts as 0; when the model does not qualify it returns null and adds
     * nothing.
     */
    fun addPair(data: AdListModel, position: Int): ExtendedSearchHelper.SearchSuggestionPair? {
        val suggestion = data.searchSuggestion
        return if (isPairable(data) && suggestion != null) SearchSuggestionPair(
            suggestion,
            (data.ads?.size ?: 0) + position
        ).apply { pairs.add(this) }
        else null
    }

    class SearchSuggestionPair : Parcelable {
        constructor(searchSuggestion: SearchSuggestion, position: Int) {
            this.suggestion = searchSuggestion
            this.pos = position
        }

        constructor(source: Parcel) {
            this.suggestion = source.readParcelable(SearchSuggestion::class.java.classLoader)
            this.pos = source.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(this.suggestion, flags)
            dest.writeInt(this.pos)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchSuggestionPair> =
                object : Parcelable.Creator<SearchSuggestionPair> {
                    override fun createFromParcel(source: Parcel): SearchSuggestionPair =
                        SearchSuggestionPair(source)

                    override fun newArray(size: Int): Array<SearchSuggestionPair?> =
                        arrayOfNulls(size)
                }
        }

        var suggestion: SearchSuggestion?
        var pos: Int

        val suggestionType: SearchSuggestion.SearchSuggestionType? get() = this.suggestion?.type

        val text: String? get() = this.suggestion?.text
    }
}
