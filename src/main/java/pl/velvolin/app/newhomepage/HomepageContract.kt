package pl.velvolin.app.newhomepage

import app.fragments.JobAdHelper
import candidateprofile.CandidateProfileHelper
import com.norravia.common.data.AdListItem
import com.norravia.listing.AdListModel
import com.norravia.listing.ExtendedSearchHelper
import com.norravia.listing.SearchSuggestion
import com.norravia.listing.SearchValueHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the search results' paging source asks of the tiles manager that builds its pages (written
 * from BaseSearchTilesManager, SearchResultTilesManager and AdsPagingSource): the list items of a
 * page with their extra tiles, the extended-search title, the applied suggestion and the helpers
 * the page's ads go through.
 */
interface HomepageContract {
    val extendedSearchHelper: ExtendedSearchHelper
    val stateFlow: MutableStateFlow<SearchSuggestion?>

    fun clear()
    fun getFirstPageAds(adListModel: AdListModel, position: Int): MutableList<AdListItem>
    fun getNextPageAds(adListModel: AdListModel, position: Int): MutableList<AdListItem>
    fun getAdsFilter(): SearchValueHolder
    fun refresh()
    fun setLoading(loading: Boolean)
    fun getAdsTitle(adListModel: AdListModel, adListItems: MutableList<AdListItem>, searchSegmentPosition: Int): String?
    fun getTracker(): JobAdHelper
    fun getCandidateProfileHelper(): CandidateProfileHelper
}
