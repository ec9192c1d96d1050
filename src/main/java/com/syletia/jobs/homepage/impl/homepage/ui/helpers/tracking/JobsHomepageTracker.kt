/*
 * Builds and sends analytics events and one page view for the jobs homepage through Tracker2.
 * Every event is first tagged with the homepage section by a shared TrackingScope helper, and
 * event-specific fields are added after that. Search selections are buffered: the select methods
 * overwrite a single pendingSearch, and flushPendingSearch turns it into one of three keyword
 * events and clears it. The search-button handler calls flushPendingSearch first. Category ids for
 * several events come from a lazily resolved level-1 jobs category, which is computed once per
 * tracker.
 */
package com.syletia.jobs.homepage.impl.homepage.ui.helpers.tracking

import categories.CategoriesProvider
import com.norravia.common.util.Tracker2
import com.syletia.jobs.homepage.impl.homepage.ui.views.sections.renritia.model.JobFeatureItem
import app.search.params2.addFilter
import app.search.params2.addFilterParameters
import search.addKeyword
import tracking.TrackingScope
import tracking.setBusinessModel
import tracking.setCategoryId
import tracking.setRecommendations
import tracking.setSection
import analytics.setCustomTrackingData
import analytics.setEventImpressions
import analytics.setPosition
import s50.ObservedAdsData
import s50.RecentSearch
import t50.RecommendedJobAd
import u50.SuggestedSearch

/**
 * Sends the tracking events of the Jobs Homepage screen.
 *
 * ## PendingSearch
 *
 * The most recent search selection (manually entered text, recent-search tap or
 * suggested-search tap) is kept as [pendingSearch] and sent by [flushPendingSearch]
 * when the Search button is clicked.
 */
class JobsHomepageTracker(
    private val tracker: Tracker2,
    private val categoriesProvider: CategoriesProvider
) {

    /**
     * Holds only the latest selection, because each select call replaces it. It stays set until
     * flushPendingSearch sends and clears it, or until selectManualSearch receives empty text and
     * sets it to null.
     */
    var pendingSearch: PendingSearch? = null

    /**
     * Id of the first level-1 jobs category, used as category id by several
     * analytic events. Resolved once from the category provider.
     */
    private val lazyCategoryName: Lazy<String?> = lazy {
        // The first read fixes the result, null included, for the lifetime of this tracker. A
        // later change in the provider's value is not picked up.
        categoriesProvider.getCategories().value.orEmpty()
            .firstOrNull { category -> category.isJobCategory && category.level == 1 }
            ?.id
    }

    fun trackEventMoreFiltersClicked() {
        tracker.trackEvent(event = "jobs_homepage_more_filters") {
            setHomepageSection()
        }
    }

    fun trackEventRecentSearchAddToFavouritesClicked(recentSearch: RecentSearch, searchPosition: Int) {
        tracker.trackEvent(event = "favourite_search_save") {
            setHomepageSection()
            // Position, keyword and category id come from the shared recent-search helper, so the
            // save, click and delete events carry the same fields.
            applyRecentSearchParams(recentSearch, searchPosition)
        }
    }

    fun trackEventRecentSearchClicked(recentSearch: RecentSearch, searchPosition: Int) {
        tracker.trackEvent(event = "jobs_recent_searches") {
            setHomepageSection()
            applyRecentSearchParams(recentSearch, searchPosition)
        }
    }

    fun trackEventRecentSearchRemoveFromFavouritesClicked(recentSearch: RecentSearch, searchPosition: Int) {
        tracker.trackEvent(event = "favourite_search_deleted") {
            setHomepageSection()
            applyRecentSearchParams(recentSearch, searchPosition)
        }
    }

    fun trackEventRecommendedAdAddToFavouritesClicked(recommendedJobAd: RecommendedJobAd, adPosition: Int) {
        tracker.trackEvent(event = "favourite_ad_click") {
            setHomepageSection()
            // The same helper fills the add and remove favourite events, so both carry business
            // model, custom data, category and position.
            applyRecommendedAdParams(recommendedJobAd, adPosition)
        }
    }

    fun trackEventRecommendedAdRemoveFromFavouritesClicked(recommendedJobAd: RecommendedJobAd, adPosition: Int) {
        tracker.trackEvent(event = "favourite_ad_deleted") {
            setHomepageSection()
            applyRecommendedAdParams(recommendedJobAd, adPosition)
        }
    }

    fun trackEventRecommendedAds(recommendedAds: List<RecommendedJobAd>) {
        // An empty list sends the zero-results event instead. It carries the same section,
        // category and impression count, but no recommendations field.
        if (recommendedAds.isNotEmpty()) {
            tracker.trackEvent(event = "jobs_recommendations") {
                setHomepageSection()

                setCategoryId(
                    categoryId = getCategoryName()
                )

                setEventImpressions(
                    eventImpressions = 1
                )

                // Each ad becomes "businessModel:id", and the list's toString adds the brackets
                // and commas. For example, ads (paid, 7) and (free, 9) give "[paid:7, free:9]".
                setRecommendations(
                    recommendations = recommendedAds.map { recommendedResult ->
                        "${recommendedResult.businessModel}:${recommendedResult.id}"
                    }.toString()
                )
            }
        } else {
            tracker.trackEvent(event = "jobs_recommendations_zero_results") {
                setHomepageSection()

                setCategoryId(
                    categoryId = getCategoryName()
                )

                setEventImpressions(
                    eventImpressions = 1
                )
            }
        }
    }

    fun trackEventSearchButtonClicked(searchText: String, queryParams: ObservedAdsData) {
        // Flushing first means the stored keyword event is sent ahead of the search event. The
        // selection is cleared at the same time, so pressing Search again does not resend it.
        flushPendingSearch()

        tracker.trackEvent(event = "jobs_homepage_search") {
            setHomepageSection()

            addKeyword(searchText)

            // When filters is null, no filter parameters are added; the keyword is still sent
            // exactly as given.
            queryParams.filters?.let { filters ->
                addFilterParameters(filters)
            }
        }
    }

    fun trackEventSearchTextBoxClicked() {
        tracker.trackEvent(event = "search_click") {
            setHomepageSection()
        }
    }

    fun trackEventSeeAllJobsCategoriesButtonClicked(categoryId: String?) {
        tracker.trackEvent(event = "show_all_categories") {
            setHomepageSection()
            // The caller's category id is passed through unchanged, even when it is null.
            setCategoryId(categoryId = categoryId)
        }
    }

    fun trackEventValidDistanceClicked(distance: String) {
        tracker.trackEvent(event = "distance_change_valid") {
            setHomepageSection()
            // The distance is sent unchanged as the value of a filter named "distance".
            addFilter(filterName = "distance", filterValue = distance)
        }
    }

    fun trackPageViewJobsHomepageLoaded() {
        tracker.trackPageView(name = "jobs_homepage") {
            // Unlike the events, the page view sets no section, only the resolved category id.
            setCategoryId(categoryId = getCategoryName())
        }
    }

    /* -- private -- */

    private fun TrackingScope.setHomepageSection() {
        // Every event in this class starts with this section; only the page view leaves it out.
        setSection(section = "jobs_homepage")
    }

    private fun TrackingScope.applyRecentSearchParams(recentSearch: RecentSearch, searchPosition: Int) {
        setPosition(position = searchPosition)
        addKeyword(keyword = recentSearch.keyword)
        setCategoryId(categoryId = recentSearch.categoryId)
    }

    private fun TrackingScope.applyRecommendedAdParams(recommendedJobAd: RecommendedJobAd, adPosition: Int) {
        setBusinessModel(businessModel = recommendedJobAd.businessModel)
        // An ad with id 42 gives the custom data "jobs_homepage|42".
        setCustomTrackingData(
            customTrackingData = String.format(
                "jobs_homepage|%s",
                recommendedJobAd.id
            )
        )
        setCategoryId(categoryId = recommendedJobAd.categoryId)
        setPosition(position = adPosition)
    }

    private fun TrackingScope.applySuggestedSearchParams(suggestedSearch: SuggestedSearch, searchPosition: Int) {
        setPosition(position = searchPosition)
        addKeyword(keyword = suggestedSearch.query)
        // A suggestion without a category leaves the category id unset. The recent-search helper,
        // by contrast, always sets it.
        suggestedSearch.category?.let { category ->
            setCategoryId(categoryId = category.id)
        }
    }

    /**
     * Reads the lazy value, which resolves the category on the first call.
     */
    private fun getCategoryName(): String? = lazyCategoryName.value

    fun selectRecentSearch(recentSearch: RecentSearch, searchPosition: Int) {
        pendingSearch = PendingSearch.RecentSearchSelected(recentSearch, searchPosition)
    }

    fun selectManualSearch (searchText: String) {
        pendingSearch = when {
            // Empty text clears any earlier selection, including a recent or suggested one.
            // Whitespace-only text is not empty, so it is kept as a manual search.
            searchText.isEmpty() -> null
            else -> PendingSearch.ManuallyEntered(searchText)
        }
    }

    fun selectSuggestedSearch(suggestedSearch: SuggestedSearch, searchPosition: Int) {
        pendingSearch = PendingSearch.SuggestedSearchSelected(suggestedSearch, searchPosition)
    }

    private fun sendEventRestoredSearchKeywordClicked(recentSearch: RecentSearch, searchPosition: Int) {
        tracker.trackEvent(event = "restored_keyword_search") {
            setHomepageSection()
            applyRecentSearchParams(recentSearch, searchPosition)
        }
    }

    private fun sendEventSearchKeywordEnteredManually(searchText: String) {
        tracker.trackEvent(event = "keyword_search") {
            setHomepageSection()
            addKeyword(keyword = searchText)
        }
    }

    // Sends the event of the stored search selection, if any, and clears it.
    fun flushPendingSearch() {
        // With nothing stored, no event is sent. The local parameter shadows the property, so the
        // branches work on a stable non-null value, while this.pendingSearch refers to the
        // property being cleared.
        pendingSearch?.let { pendingSearch ->
            when (pendingSearch) {
                is PendingSearch.ManuallyEntered -> sendEventSearchKeywordEnteredManually(pendingSearch.searchText)
                is PendingSearch.RecentSearchSelected -> sendEventRestoredSearchKeywordClicked(pendingSearch.recentSearch, pendingSearch.searchPosition)
                is PendingSearch.SuggestedSearchSelected -> sendEventSuggestedSearchKeywordClicked(pendingSearch.suggestedSearch, pendingSearch.searchPosition)
            }

            this.pendingSearch = null
        }
    }

    private fun sendEventSuggestedSearchKeywordClicked(suggestedSearch: SuggestedSearch, searchPosition: Int) {
        tracker.trackEvent(event = "suggested_keyword_search") {
            setHomepageSection()
            applySuggestedSearchParams(suggestedSearch, searchPosition)
        }
    }

    fun trackEventBackClicked() {
        tracker.trackEvent(event = "jobs_homepage_back_click") {
            setHomepageSection()
            // Besides the section, the back click carries the lazily resolved level-1 category id.
            setCategoryId(categoryId = getCategoryName())
        }
    }

    fun trackEventDistanceCheckBoxClicked() {
        tracker.trackEvent(event = "distance_change_click") {
            setHomepageSection()
        }
    }

    fun trackEventFeaturedArticleClicked() {
        tracker.trackEvent(event = "jobs_featured_articles") {
            setHomepageSection()
        }
    }

    fun trackEventFeaturedEmployerClicked() {
        tracker.trackEvent(event = "jobs_featured_employers") {
            setHomepageSection()
        }
    }

    fun trackEventJobFeatureItemClicked(jobFeatureItem: JobFeatureItem) {
        // Only these three items have events. Any other item returns before tracking, so nothing
        // is sent.
        val eventName = when (jobFeatureItem) {
            JobFeatureItem.CandidateProfile -> "jobs_cp_click"
            JobFeatureItem.MyApplications -> "jobs_applications_click"
            JobFeatureItem.JobPreferences -> "jobs_preferences_click"
            else -> return
        }

        tracker.trackEvent(event = eventName) {
            setHomepageSection()
        }
    }

    fun trackEventLevel2JobsCategoryClicked(categoryId: String?) {
        tracker.trackEvent(event = "home_l2_click") {
            setHomepageSection()
            setCategoryId(categoryId = categoryId)
        }
    }

    fun trackEventLocationTextBoxClicked() {
        tracker.trackEvent(event = "location_change_click") {
            setHomepageSection()
        }
    }

    /**
     * A new subtype needs its own branch in flushPendingSearch, since that method is what turns
     * each stored selection into an event.
     */
    sealed interface PendingSearch {
        data class ManuallyEntered(val searchText: String) : PendingSearch
        data class RecentSearchSelected(val recentSearch: RecentSearch, val searchPosition: Int) : PendingSearch
        data class SuggestedSearchSelected(val suggestedSearch: SuggestedSearch, val searchPosition: Int) : PendingSearch
    }

    companion object
}
