/*
 * Connects a listing screen's view model, filter fields and search state to a host screen through
 * the AdsListCallback interface. observe() starts four collectors on the view lifecycle owner:
 * view events go to the callback, side-ad config goes to ad targeting, and featured-ads and
 * tile-count changes ask the host to refresh. Category and filter changes all follow one path:
 * update the search state, rebuild the visible parameter fields, then reset the list through
 * reloadDataAfterParametersChanged and resetState. Tile interactions come in through TileCallbacks
 * and become tracking events, favourite toggles and navigation calls on the callback.
 */
package pl.velvolin.app.newhomepage.controller

import androidx.lifecycle.LifecycleOwner
import app.ads.AdStatusChecker
import adsevents.AdsListEvent
import analytics.attachAd
import analytics.attachAnalytics
import analytics.attachSave
import analytics.attachSearch
import analytics.attachSearchReference
import categories.CategoriesProvider
import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.isPriceView
import com.norravia.common.util.BugTracker
import com.norravia.common.util.Tracker2
import com.norravia.listing.CandidateProfileBindingBase
import com.norravia.listing.TargetingProvider
import com.norravia.listing.ViewTypeStore
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.tile.TileCallbacks
import com.norravia.searchsuggestion.domain.history.HistoryStorage
import com.norravia.searchsuggestion.ui.SuggestionCategoryData
import ads.CurrentAdsController
import io.attachPosition
import io.attachSourceType
import io.attachSuggestionType
import util.map.extractEntriesWhere
import app.search.FeatureFlags
import app.search.params2.addKeyword
import snackbar.SnackbarMessage
import pl.velvolin.app.newhomepage.AdsListViewModel

abstract class AdsListController(
    private val viewLifecycleOwnerProvider: () -> LifecycleOwner,
    private val callback: AdsListCallback,
    private val dataViewModel: AdsListViewModel,
    private val paramFieldsController: ParamFieldsController,
    private val defaultParameterFactory: FilterFieldsFactory,
    private val adTargeting: TargetingProvider,
    private val categories: CategoriesProvider,
    private val bugTracker: BugTracker,
    val historyStorage: HistoryStorage,
    val search: FeatureFlags,
    val currentAdsController: CurrentAdsController,
    val tracker: Tracker2,
    private val viewTypeManager: ViewTypeStore,
    private val showFavoritesLoginWall: ShowFavoritesLoginWall,
) : TileCallbacks {

    /**
     * Only resetState writes this flag in this class, setting it back to false on every reset.
     */
    var reloadPending = false
    /**
     * Keyword history is saved before the reload, so the entry records the fields as they are now,
     * before the list state is cleared.
     */
    val reloadAction: () -> Unit = {
        saveKeywordHistory()
        reloadDataAfterParametersChanged()
    }
    /**
     * The provider is called on each read, so each use gets whatever owner the provider returns at
     * that moment.
     */
    val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwnerProvider.invoke()

    open fun isFavorite(ad: Ad) = dataViewModel.isAdObserved(ad.id)

    /**
     * Call this once the view lifecycle owner exists. Each collector is bound to the owner read at
     * the time of the call.
     */
    open fun observe() {
        lifecycleOwner.collectLatestLifecycleFlow(dataViewModel.topAdsFlow) { event ->
            event?.let { handleViewEvent(it) }
        }
        // A null event, config or map is skipped, so targeting keeps its previous base params.
        lifecycleOwner.collectLatestLifecycleFlow(dataViewModel.sideAdsFlow) { event ->
            event?.config?.map?.let { map ->
                adTargeting.setBaseParams(map)
            }
        }
        lifecycleOwner.collectLatestLifecycleFlow(dataViewModel.featuredAdsFlow) { featuredAds ->
            if (featuredAds != null) {
                callback.refreshKeyword()
            }
        }
        lifecycleOwner.collectLatestLifecycleFlow(dataViewModel.tilesCountFlow) {
            callback.refreshAds()
        }
    }

    /**
     * A copy of parents is passed to the search as an ArrayList. History is then saved for the new
     * category, followed by a full reload.
     */
    fun onCategorySelected(item: SimpleCategory, parents: List<SimpleCategory>) {
        search.selectCategory(item, ArrayList(parents))
        CandidateProfileBindingBase.setSimpleCategory(
            viewTypeManager,
            item,
        )
        updateParameterVisibility(item.id)
        saveKeywordHistory()
        reloadDataAfterParametersChanged()
    }

    /**
     * setTilesEnabled runs last, so the flag given here is the one left after resetState calls
     * stopTilesAndDisable. A call with no argument leaves tiles disabled.
     */
    open fun reloadDataAfterParametersChanged(tilesEnabled: Boolean = false) {
        dataViewModel.clearTiles()
        dataViewModel.resetAds()
        resetState()
        dataViewModel.setTilesEnabled(tilesEnabled)
    }

    private fun handleViewEvent(event: AdsListEvent) {
        when (event) {
            is AdsListEvent.Refreshing -> callback.setRefreshing(event.isRefreshing)
            is AdsListEvent.Loading -> {
                // Progress is shown only when loading starts. A false value just clears the
                // loading flag.
                callback.setLoading(event.isLoading)
                if (event.isLoading) callback.showProgress()
            }

            is AdsListEvent.Empty -> callback.showEmptyState()
            is AdsListEvent.Error -> callback.showSnackbar(
                SnackbarMessage(
                    event.error
                ), event.buttonVisible
            )

            is AdsListEvent.Message -> callback.showMessage(event.message)
        }
    }

    /**
     * Tiles are stopped, their state reset and then disabled before the paging source is
     * invalidated, and the adapter is reset last.
     */
    open fun resetState() {
        reloadPending = false
        dataViewModel.stopTiles()
        dataViewModel.resetTilesState()
        dataViewModel.stopTilesAndDisable()
        dataViewModel.invalidatePagingSource()
        callback.resetAdapter()
    }

    // Search suggestion picked → apply its category and refresh the parameter fields
    fun onSuggestionSelected(item: SuggestionCategoryData) {
        search.selectCategoryById(
            categoryId = item.categoryId,
            label = item.label,
        )
        // If categoryId is null, or no category matches it, the method returns early. Parameter
        // visibility is still updated, but the view type is left unchanged.
        val category = item.categoryId?.let { categories.getCategory(it) }
            ?: return updateParameterVisibility(item.categoryId)
        CandidateProfileBindingBase.setCategory(
            viewTypeManager,
            category,
        )
        updateParameterVisibility(item.categoryId)
    }

    // Reset category view
    fun resetCategoryView() {
        viewTypeManager.clearViewType()
    }

    // Category field set → apply its category to the view type manager, or reset it if unknown
    fun onCategoryFieldChanged() {
        val categoryField = paramFieldsController.categoryField()
        // When the category field still holds its default value, nothing happens and the current
        // view type stays.
        if (categoryField.hasNonDefaultValue()) {
            val category = categoryField.value?.let {
                categories.getCategory(it)
            }

            if (category != null) {
                CandidateProfileBindingBase.setCategory(viewTypeManager, category)
            } else {
                resetCategoryView()
            }
        }
    }

    // Pass the ad to the callback with the current keyword and tiles count
    fun trackAdClick(ad: Ad) {
        callback.trackAdView(
            ad,
            keyword,
            adsCount,
        )
    }

    /**
     * A null or empty id maps to "0", so the fields for that id are loaded in its place.
     */
    private fun updateParameterVisibility(categoryId: String?) {
        val currentParams = paramFieldsController.fields()
        val targetCategoryId = if (categoryId.isNullOrEmpty()) "0" else categoryId
        val categoryFields = search.getFieldsForCategory(targetCategoryId)
        // The search's own (global) fields that the category doesn't define, its words, category and place, stay.
        val hiddenFields = currentParams.extractEntriesWhere { (key, field) ->
            !field.value.isNullOrEmpty() && (!field.isGlobal() || categoryFields.any { it.key == key })
        }

        // Each field of the new category is made visible and replaces any entry with the same key
        // in the current map.
        categoryFields
            .forEach { field ->
                field.setVisible(true)
                currentParams[field.key] = field
            }
        restoreVisibleFields(currentParams, hiddenFields)
    }

    /**
     * For each collected old field whose key is in the new map, extras are copied into the new
     * field if the two can merge or both are price views. Keys missing from the new map are
     * dropped.
     */
    private fun restoreVisibleFields(
        newFields: Map<String, ApiParameterField>,
        oldFields: Map<String, ApiParameterField>,
    ) {
        oldFields.forEach { (key, oldField) ->
            val newField = newFields[key]
            if (newField != null &&
                (newField.canMergeWith(oldField) ||
                        newField.isPriceView() && oldField.isPriceView())
            ) {
                oldField.copyExtrasTo(newField)
            }
        }
    }

    // Restored filters cleared → reset filters to defaults and reset the list
    override fun onClearRestoredFiltersClicked() {
        // The keyword is read before the fields are replaced, so both the event and resetFilters
        // receive the value the user had.
        val keyword = paramFieldsController.keywordField().value
        tracker.trackEvent("keyword_search_revert_filters") {
            addKeyword(keyword)
        }
        val defaultParameters = defaultParameterFactory.buildFieldMap()
        paramFieldsController.setFields(defaultParameters)
        search.resetFilters(keyword)
        // This runs after setFields, so the factory's distance field replaces whatever the default
        // map held for that key.
        paramFieldsController.setField(defaultParameterFactory.distanceField())
        dataViewModel.resetAds()
        resetState()
    }

    // Feed-the-dog action delegated to the callback
    override fun getOnFeedTheDogClicked(): () -> Unit = callback::onFeedTheDogClicked

    override fun onFavoriteButtonPressed(ad: Ad) {
        // The favourite state is checked inside the login-wall callback and before the toggle
        // call, so the event reflects the state before the press. "favourite_ad_deleted" is sent
        // when the ad was already observed.
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.AD) {
            if (isFavorite(ad)) {
                tracker.trackEvent("favourite_ad_deleted") {
                    attachAnalytics(ad)
                    attachSearch(ad.searchId)
                    attachSave("single")
                }
            } else {
                tracker.trackEvent("favourite_ad_click") {
                    attachAnalytics(ad)
                    attachSearch(ad.searchId)
                    attachAd(ad, dataViewModel.isLastSearchFeatureEnabled())
                    attachPosition(currentAdsController.getAdPosition(ad.id))
                    attachSearchReference(ad.searchId)
                    attachSuggestionType(ad.searchSuggestionType)
                    ad.adListSource?.let { attachSourceType(it) }
                }
            }
            dataViewModel.onFavouriteButtonPressed(ad)
        }
    }

    override fun onAdClicked(ad: Ad) {
        callback.openAd(ad)
    }

    override fun onAdShared(ad: Ad, touchPoint: String) {
        callback.openAdWithTouchPoint(ad, touchPoint)
    }

    override fun onAdSaved(ad: Ad) {
        // The current ads controller is refreshed with the latest category ads before the visit is
        // recorded and the click tracked.
        currentAdsController.setAds(
            dataViewModel.categoryAdsFlow.value,
        )
        if (AdStatusChecker.shouldRecordVisit(ad)) {
            dataViewModel.saveAdVisit(ad.id)
        }
        trackAdClick(ad)
    }

    // Save the current keyword with its filter params to the search history
    private fun saveKeywordHistory() {
        val keywordField = paramFieldsController.keywordField()
        // A null or empty keyword saves nothing.
        if (!keywordField.value.isNullOrEmpty()) {
            historyStorage.saveSearch(keywordField.value, paramFieldsController.fields())
        }
    }

    // Reset the category to its default and reload
    fun applyDefaultCategory() {
        val defaultParameters = paramFieldsController.fields()
        // The factory's category field is written into the current field map under "category_id".
        // That entry is then read back so its value can drive visibility and the reload.
        defaultParameters["category_id"] = defaultParameterFactory.categoryField()
        val newCategory = defaultParameters["category_id"]
        updateParameterVisibility(newCategory?.value)
        reloadDataAfterParametersChanged()
    }

    /**
     * Both getters read the current values of view model flows. trackAdClick uses them when it
     * forwards an ad.
     */
    val keyword: String?
        get() = dataViewModel.featuredAdsFlow.value
    val adsCount: Int
        get() = dataViewModel.tilesCountFlow.value

    /**
     * Implemented by the host screen. Every UI change, navigation step and ad-view tracking call
     * from this controller goes through these methods.
     */
    interface AdsListCallback {
        fun setRefreshing(refreshing: Boolean)
        fun setLoading(loading: Boolean)
        fun showProgress()
        fun showEmptyState()
        fun showSnackbar(message: SnackbarMessage, buttonVisible: Boolean)
        fun showMessage(message: String?)
        fun onFeedTheDogClicked()
        fun openAd(ad: Ad)
        fun openAdWithTouchPoint(ad: Ad, touchPoint: String)
        fun refreshAds()
        fun refreshKeyword()
        fun resetAdapter()
        fun trackAdView(
            ad: Ad,
            keyword: String?,
            adsCount: Int,
        )
    }
}
