/*
 * Parcelable metadata for an ad list page, holding totals, ad ids, campaign sources, tiles,
 * adverts, search data and sub-sections.
 */
package com.norravia.listing

import android.os.Parcelable
import com.norravia.common.data.AdListItem
import com.norravia.listing.tile.Tile
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class AdListMetadataModel(
    val totalElements: Int,
    val promoted: List<Int>?,
    val campaignSource: Map<String, List<String>>?,
    val tiles: List<Tile>?,
    val adverts: AdvertsDefinition?,
    val newAds: List<Int>?,
    val searchSuggestion: SearchSuggestion?,
    val searchId: String?,
    val adListSource: AdListSource?,
    val sourceScoresList: List<Double>?,
    val subSections: Map<String, List<AdListItem>>?,
) : Parcelable {

    /**
     * Left out of the parcel, so it is null again after the object is restored.
     */
    @IgnoredOnParcel
    var requestId: String? = null
}
