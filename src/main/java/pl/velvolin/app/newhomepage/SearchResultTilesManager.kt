/*
 * Extends the base tile manager for search results by putting a HeaderLabelTileString before the
 * first item of each sub-section in the model's metadata, on first and later pages alike. It also
 * supplies the JobAdHelper and CandidateProfileHelper the contract asks for.
 */
package pl.velvolin.app.newhomepage

import android.content.Context
import candidateprofile.CandidateProfileHelper
import com.norravia.common.data.AdListItem
import com.norravia.common.util.Tracker2
import com.norravia.listing.AdListModel
import com.norravia.listing.tile.HeaderLabelTileString
import core.util.ExperimentHelper
import app.fragments.JobAdHelper

class SearchResultTilesManager(
    context: Context,
    tracker: Tracker2,
    private val experimentHelper: ExperimentHelper,
    private val candidateProfileHelper: CandidateProfileHelper,
    private val jobAdHelper: JobAdHelper,
) : BaseSearchTilesManager(context, tracker) {

    override fun getFirstPageAds(
        adListModel: AdListModel,
        position: Int
    ): MutableList<AdListItem> {
        val firstPageAds = super.getFirstPageAds(adListModel, position)
        // Labels are added after all other tiles and slots, so each header sits right before its
        // item. With no metadata the map is empty and the list comes back unchanged.
        return addLabelTiles(firstPageAds, adListModel.metadata?.subSections.orEmpty())
    }

    override fun getNextPageAds(
        adListModel: AdListModel,
        position: Int
    ): MutableList<AdListItem> {
        val nextPageAds = super.getNextPageAds(adListModel, position)
        return addLabelTiles(nextPageAds, adListModel.metadata?.subSections.orEmpty())
    }

    // Puts a header label in front of the first item of each sub-section.
    private fun addLabelTiles(items: MutableList<AdListItem>, labelsMap: Map<String, List<AdListItem>>): MutableList<AdListItem> {
        labelsMap.forEach { (key, value) ->
            val firstItem = value.firstOrNull() ?: return@forEach
            // indexOf matches by equality and is looked up again for each key, so earlier header
            // inserts don't throw later indexes off. Sections with no items, or whose first item
            // is not on this page, get no header.
            val indexOfFirst = items.indexOf(firstItem)
            if (indexOfFirst >= 0) {
                items.add(indexOfFirst, HeaderLabelTileString(key))
            }
        }

        // This is the same list that was passed in, changed in place.
        return items
    }

    override fun getTracker(): JobAdHelper {
        return jobAdHelper
    }

    override fun getCandidateProfileHelper(): CandidateProfileHelper {
        return candidateProfileHelper
    }
}
