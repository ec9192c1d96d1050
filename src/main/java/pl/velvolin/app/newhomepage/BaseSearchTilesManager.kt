/*
 * Builds the list of items for one page of ad results. Ads from an AdListModel are tagged with
 * search metadata, then server tiles, status tiles and Baxter ad slots are inserted into the same
 * mutable list. The first page adds filters-restored, no-result and feed-the-dog tiles at the top,
 * while later pages get only ads, server tiles and slots. The flags set through setLoading,
 * setFeedTheDogEnabled and setSearchSuggestionType, and the suggestion in stateFlow, are read when
 * each page is built, so they must be set before the page they should affect.
 */
package pl.velvolin.app.newhomepage

import android.content.Context
import com.solrarel.advertising.baxterandroid.Baxter
import com.solrarel.advertising.baxterandroid.common.fillSlots
import com.norravia.common.data.AdListItem
import com.norravia.common.data.openapi.SearchSuggestionType
import com.norravia.common.util.Tracker2
import com.norravia.listing.AdListModel
import com.norravia.listing.ExtendedSearchHelper
import com.norravia.listing.SearchSuggestion
import com.norravia.listing.SearchValueHolder
import com.norravia.listing.tile.ExtendedSearchResultTile
import com.norravia.listing.tile.FeedTheDogTile
import com.norravia.listing.tile.FiltersWereRestoredTile
import com.norravia.listing.tile.NoResultTile
import com.norravia.listing.tile.Tile
import kotlinx.coroutines.flow.MutableStateFlow
import pl.velvolin.app.zaldalin.BaxterAdTile
import pl.velvolin.initialiser.isEnabled
import java.util.Locale

abstract class BaseSearchTilesManager(
    private val context: Context,
    private val tracker: Tracker2
) : HomepageContract {
    private var filtersRestored = false
    private var feedTheDogVisible = false
    private var searchSuggestionType: SearchSuggestionType? = null
    /**
     * Page name handed to Baxter; a subclass returning null turns ad slots off.
     */
    open val adListSource: String? = "listing"

    private val extendedSearchTracker = SearchValueHolder()
    private val _stateFlow = MutableStateFlow<SearchSuggestion?>(null)
    private var _extendedSearchHelper = ExtendedSearchHelper()

    override val extendedSearchHelper: ExtendedSearchHelper
        get() = _extendedSearchHelper

    override fun clear() {
        _extendedSearchHelper = ExtendedSearchHelper()
    }

    override val stateFlow: MutableStateFlow<SearchSuggestion?>
        get() = _stateFlow

    /**
     * Each top tile goes in at index 0, so the last one added ends up first: feed-the-dog, then
     * no-result, then filters-restored, then the ads. Server tiles are placed before these, so
     * their positions count only ads. The position argument is not used here, and slots start at
     * 0.
     */
    override fun getFirstPageAds(adListModel: AdListModel, position: Int): MutableList<AdListItem> {
        val items = prepareAds(adListModel)
        insertExtraTiles(adListModel, items)
        addFiltersRestoredTile(items)
        addNoResultTile(items)
        if (feedTheDogVisible) {
            addFeedTheDogTile(items)
        }
        insertZaldaLin(items)
        return items
    }

    /**
     * Next pages skip the restored, no-result and feed-the-dog tiles. The position passed on lets
     * Baxter slots line up with the whole feed.
     */
    override fun getNextPageAds(adListModel: AdListModel, position: Int): MutableList<AdListItem> {
        val items = prepareAds(adListModel)
        insertExtraTiles(adListModel, items)
        insertZaldaLin(items, position)
        return items
    }

    override fun getAdsFilter(): SearchValueHolder {
        return extendedSearchTracker
    }

    /**
     * With the suggestion cleared, the next first page gets no NoResultTile.
     */
    override fun refresh() {
        stateFlow.value = null
    }

    /**
     * setLoading(true) makes the next first page start with a FiltersWereRestoredTile.
     */
    override fun setLoading(loading: Boolean) {
        filtersRestored = loading
    }

    open fun isFiltersRestored(): Boolean {
        return filtersRestored
    }

    override fun getAdsTitle(
        adListModel: AdListModel,
        adListItems: MutableList<AdListItem>,
        searchSegmentPosition: Int
    ): String? {
        var currentExtendedSearchTitle: String? = null
        // addPair returns a suggestion or null. Only a non-null one sets the title and the
        // secondary filter, and appends an ExtendedSearchResultTile at the end of adListItems.
        extendedSearchHelper.addPair(adListModel, searchSegmentPosition)?.also {
            currentExtendedSearchTitle = it.text
            it.suggestionType?.let { type ->
                getAdsFilter().setSecondary(
                    String.format("extended_search_%1\$s", type.value.lowercase(Locale.ROOT))
                )
            }
            adListItems.add(ExtendedSearchResultTile(it))
        }
        return currentExtendedSearchTitle
    }

    protected fun insertZaldaLin(items: MutableList<AdListItem>, position: Int = 0) {
        val adsPage = adListSource

        // adsPage is a local copy, so the null check and the lambda see one value even if
        // adListSource is overridden with a getter.
        if (isEnabled() && adsPage != null) {
            Baxter.fillSlots(adsPage, items, position) { containers ->
                BaxterAdTile(adsPage, containers.toList())
            }
        }
    }

    private fun addFeedTheDogTile(items: MutableList<AdListItem>) {
        val position = 0
        items.add(position, FeedTheDogTile())
    }

    /**
     * Tile positions are relative to the page, so they index this page's list directly. A tile
     * that would land at or past the current end is skipped rather than appended; adCount grows
     * with each insert so later tiles see the longer list.
     */
    protected fun insertExtraTiles(adListModel: AdListModel, items: MutableList<AdListItem>) {
        if (adListModel.hasTiles()) {
            adListModel.tiles?.let { tiles ->
                if (tiles.isNotEmpty()) {
                    // With 5 ads and tiles at 2, 5 and 9, the tile at 2 is inserted (6 items),
                    // then 5 < 6 so it is inserted (7 items), and 9 is skipped. Tiles are taken in
                    // list order, so an earlier insert shifts the items after it.
                    var adCount = items.size
                    tiles.forEach { tile: Tile ->
                        val tilePosition = tile.position
                        if (adCount > tilePosition) {
                            items.add(tilePosition, tile)
                            adCount++
                        }
                    }
                }
            }
        }
    }

    protected fun addFiltersRestoredTile(items: MutableList<AdListItem>) {
        if (isFiltersRestored()) {
            val position = 0
            items.add(position, FiltersWereRestoredTile)
        }
    }

    protected fun addNoResultTile(items: MutableList<AdListItem>) {
        stateFlow.value?.let { suggestion ->
            items.add(0, NoResultTile(suggestion))
            // Fires each time the tile is added, which is once per first page built while a
            // suggestion is set.
            tracker.trackEvent("extend_result_ads_show")
        }
    }

    protected fun prepareAds(adListModel: AdListModel): MutableList<AdListItem> {
        val searchId = adListModel.searchId
        val filterSuggestionsText = getAdsFilter().describe()
        val adSourceMap = adListModel.adSourceMap
        val metadataAds = adListModel.metadataAds
        val promotedAds = adListModel.promotedAds
        val ads = adListModel.ads
        // With no ads the page starts empty, so adCount is 0 and no server tile at position 0 or
        // above goes in, but first-page top tiles are still added.
        if (ads == null) return mutableListOf()
        val adList: MutableList<AdListItem> = ArrayList(ads.size)
        // Each ad is changed in place, and the same object goes into the returned list.
        ads.forEachIndexed { index, ad ->
            if (filterSuggestionsText.isNullOrEmpty().not()) {
                ad.searchSuggestionText = filterSuggestionsText
            } else if (adSourceMap.containsKey(ad.id)) {
                ad.searchSuggestionText = adSourceMap[ad.id]
            }
            if (metadataAds.contains(index)) {
                ad.isNewOnList = true
            }
            if (promotedAds.contains(index)) {
                ad.isPromoted = true
            }
            // A null or empty searchId leaves each ad's own searchId untouched; a null suggestion
            // type below likewise changes nothing.
            if (searchId.isNullOrEmpty().not()) {
                ad.searchId = searchId
            }
            searchSuggestionType?.let { type: SearchSuggestionType? ->
                ad.searchSuggestionType = type
            }
            adList.add(ad)
        }
        return adList
    }

    fun setFeedTheDogEnabled(enabled: Boolean) {
        feedTheDogVisible = enabled
    }

    fun setSearchSuggestionType(searchWithSuggestionsOrNull: SearchSuggestionType?) {
        searchSuggestionType = searchWithSuggestionsOrNull
    }

    companion object
}
