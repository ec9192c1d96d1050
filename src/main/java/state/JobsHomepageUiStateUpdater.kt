/*
 * Builds the jobs homepage UI state and derives each new version of it from user actions, always
 * by copying rather than mutating. Every public update goes through applyToSuccess, so only a
 * Success state is rebuilt and any other state passes through unchanged. Whenever the text,
 * suggestion, distance, location or chosen recent search changes, the search bar's observedAds
 * query parameters are recomputed through SearchParamsMapper, so the query stays in step with the
 * fields shown. toUiState has to run first to create the Success state; it builds the default
 * search, marks observed ads and then filters recent searches.
 */
package state

import app.search.params.SearchParamsMapper
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.location.Location
import com.norravia.common.location.LocationType
import com.syletia.jobs.homepage.impl.homepage.ui.JobsHomepageViewModel.SearchBarState
import com.syletia.jobs.homepage.impl.homepage.ui.JobsHomepageViewModel.UiState
import geo.locationType
import homepage.JobsHomepageData
import q50.LocationData
import s50.ObservedAdsData
import s50.RecentSearch
import u50.SearchCategory
import u50.SuggestedSearch

/**
 * Holds no state of its own; every function returns a new UiState, so a caller that ignores the
 * result loses the update.
 */
object JobsHomepageUiStateUpdater {
    fun updateParams(
        uiState: UiState,
        params: Map<String, ApiParameterField>
    ): UiState = applyToSuccess(uiState) { withParams(params, it) }

    fun updateLocation(
        uiState: UiState,
        location: Location?,
        queryParamsMapper: SearchParamsMapper
    ): UiState = applyToSuccess(uiState) { withLocation(location, queryParamsMapper, it) }

    /**
     * Observed ads are marked before recent searches are filtered; the filter reads the text
     * already held by the initial search bar state.
     */
    fun toUiState(
        jobsHomepageData: JobsHomepageData,
        observedAdsIds: Set<String>,
        queryParamsMapper: SearchParamsMapper,
    ): UiState {
        // Location and distance are both read from the same default-category params, so they agree
        // with the params stored alongside them.
        val searchBarState = buildInitialSearch(queryParamsMapper)

        val initialState = UiState.Success(jobsHomepageData, searchBarState)
        val stateWithObservedAds = updateObservedAds(initialState, observedAdsIds)

        return updateAllRecentSearches(stateWithObservedAds, jobsHomepageData.recentSearches.allSearches)
    }

    fun updateSearchText(
        uiState: UiState,
        searchText: String,
        queryParamsMapper: SearchParamsMapper
    ): UiState = applyToSuccess(uiState) { withSearchText(searchText, queryParamsMapper, it) }

    fun updateDistance(
        uiState: UiState,
        distance: String,
        queryParamsMapper: SearchParamsMapper
    ): UiState = applyToSuccess(uiState) { withDistance(distance, queryParamsMapper, it) }

    /**
     * The list is filtered against the current search text, so recent searches match what is typed
     * in the field.
     */
    fun updateAllRecentSearches(uiState: UiState, allRecentSearches: List<RecentSearch>): UiState =
        applyToSuccess(uiState) { withAllRecentSearches(allRecentSearches, it) }

    /**
     * Entries are matched by query string, so the given search only identifies which entries to
     * change.
     */
    fun updateFeaturedRecentSearch(
        uiState: UiState,
        featuredRecentSearch: RecentSearch,
        featured: Boolean,
        name: String?,
    ): UiState =
        applyToSuccess(uiState) { withFeaturedRecentSearch(featuredRecentSearch, featured, name, it) }

    fun updateRecentSearch(
        uiState: UiState,
        recentSearch: RecentSearch,
        queryParamsMapper: SearchParamsMapper
    ): UiState = applyToSuccess(uiState) { withRecentSearch(recentSearch, queryParamsMapper, it) }

    fun updateSelectedSuggestion(
        uiState: UiState,
        category: SearchCategory?
    ): UiState = applyToSuccess(uiState) { withSelectedSuggestion(category, it) }

    fun updateSearchSuggestion(
        uiState: UiState,
        suggestedSearch: SuggestedSearch,
        queryParamsMapper: SearchParamsMapper
    ): UiState = applyToSuccess(uiState) { withSuggestedSearch(suggestedSearch, queryParamsMapper, it) }

    fun updateObservedAds(
        uiState: UiState,
        observedAdsIds: Set<String>
    ): UiState = applyToSuccess(uiState) { withObservedAds(observedAdsIds, it) }

    fun buildInitialSearch(queryParamsMapper: SearchParamsMapper): SearchBarState {
        val params = queryParamsMapper.withDefaultCategory()
        return SearchBarState(
            location = queryParamsMapper.getLocation(params),
            distance = queryParamsMapper.getDistance(params),
            observedAds = params
        )
    }

    // Only the Success state is transformed; any other state is returned unchanged
    fun applyToSuccess(
        uiState: UiState,
        transform: (UiState.Success) -> UiState
    ): UiState = when (uiState) {
        is UiState.Success -> transform(uiState)
        else -> uiState
    }

    private fun withAllRecentSearches(
        allRecentSearches: List<RecentSearch>,
        uiState: UiState.Success
    ): UiState {
        val filtered = filterRecentSearches(allRecentSearches, uiState.searchBarState.text)
        val searchBarState = uiState.searchBarState.copy(recentSearches = filtered)
        return uiState.copy(searchBarState = searchBarState)
    }

    /**
     * Case-insensitive substring match: input "dev" keeps "Android Developer" and drops "Nurse".
     * Empty input returns the same list, unfiltered.
     */
    fun filterRecentSearches(
        recentSearches: List<RecentSearch>,
        input: String
    ): List<RecentSearch> = if (input.isNotEmpty()) {
        recentSearches.filter { it.query.contains(input, ignoreCase = true) }
    } else {
        recentSearches
    }

    private fun withSearchText(
        input: String,
        queryParamsMapper: SearchParamsMapper,
        uiState: UiState.Success
    ): UiState {
        // Filters the full allSearches list rather than the list currently shown, so deleting
        // characters widens the results again.
        val recentSearches = filterRecentSearches(
            uiState.jobsHomepageData.recentSearches.allSearches,
            input
        )
        val searchBarState = uiState.searchBarState.copy(
            text = input,
            observedAds = queryParamsMapper.withQueryText(input, uiState.searchBarState.observedAds),
            recentSearches = recentSearches
        )

        return uiState.copy(searchBarState = searchBarState)
    }

    private fun withSuggestedSearch(
        suggestedSearch: SuggestedSearch,
        queryParamsMapper: SearchParamsMapper,
        uiState: UiState.Success
    ): UiState {
        val searchBarState = uiState.searchBarState.copy(
            text = suggestedSearch.query,
            observedAds = queryParamsMapper.withSuggestedSearch(
                suggestedSearch,
                uiState.searchBarState.observedAds
            )
        )

        return uiState.copy(searchBarState = searchBarState)
    }

    private fun withSelectedSuggestion(
        category: SearchCategory?,
        uiState: UiState.Success
    ): UiState = if (category != null) {
        uiState.copy(searchBarState = uiState.searchBarState.copy(selectedCategory = category))
    } else {
        uiState.copy(
            searchBarState = uiState.searchBarState.copy(
                selectedCategory = SearchCategory.empty()
            )
        )
    }

    private fun withDistance(
        distance: String,
        queryParamsMapper: SearchParamsMapper,
        uiState: UiState.Success
    ): UiState {
        // The new distance is applied together with the location already selected, and both are
        // merged into the existing params.
        val searchBarState = uiState.searchBarState.copy(
            distance = distance,
            observedAds = queryParamsMapper.withLocationAndDistance(
                uiState.searchBarState.location,
                distance,
                uiState.searchBarState.observedAds
            )
        )

        return uiState.copy(searchBarState = searchBarState)
    }

    private fun withFeaturedRecentSearch(
        search: RecentSearch,
        featured: Boolean,
        name: String?,
        uiState: UiState.Success
    ): UiState {
        val recentSearches = uiState.jobsHomepageData.recentSearches

        // Every entry whose query equals the given one is updated, so duplicates with the same
        // query all change; all other entries are kept as they are.
        val updatedList = recentSearches.searches.map {
            if (it.query == search.query) {
                it.copy(isFeatured = featured, featuredLabel = name)
            } else {
                it
            }
        }

        return uiState.copy(
            jobsHomepageData = uiState.jobsHomepageData.copy(
                recentSearches = recentSearches.copy(searches = updatedList)
            )
        )
    }

    private fun withRecentSearch(
        recentSearch: RecentSearch,
        queryParamsMapper: SearchParamsMapper,
        uiState: UiState.Success
    ): UiState {
        // The location is rebuilt only from the names stored on the recent search; no ids are set
        // here.
        val location = LocationData(
            name = recentSearch.locationName,
            cityName = recentSearch.cityName,
            regionName = recentSearch.regionName,
            districtName = recentSearch.districtName
        )
        // A distance is kept only when the location has a city, otherwise "0" is used; the same
        // value goes to the mapper so the shown distance and the params agree. The params start
        // from the recent search's own params, so the whole previous query is replaced.
        val searchBarState = uiState.searchBarState.copy(
            text = recentSearch.query,
            location = location,
            distance = if (location.hasCity()) recentSearch.distance else "0",
            observedAds = queryParamsMapper.withLocationAndDistance(
                location,
                if (location.hasCity()) recentSearch.distance else "0",
                recentSearch.params
            )
        )

        return uiState.copy(searchBarState = searchBarState)
    }

    private fun withLocation(
        location: Location?,
        queryParamsMapper: SearchParamsMapper,
        uiState: UiState.Success
    ): UiState {
        if (location != null) {
            val locationData = LocationData(
                name = if (location.locationType() == LocationType.Region) {
                    location.name.substringBefore(' ')
                } else {
                    location.name
                },
                cityId = location.cityId?.toIntOrNull(),
                regionId = location.regionId?.toIntOrNull(),
                districtId = location.districtId?.toIntOrNull()
            )
            val searchBarState = uiState.searchBarState.copy(
                location = locationData,
                observedAds = queryParamsMapper.withLocationAndDistance(
                    locationData,
                    if (locationData.hasCity()) uiState.searchBarState.distance else "0",
                    uiState.searchBarState.observedAds
                )
            )

            return uiState.copy(searchBarState = searchBarState)
        } else {
            // A null location resets to LocationData.default() and passes no distance, so the
            // mapper's default for that argument applies.
            val searchBarState = uiState.searchBarState.copy(
                location = LocationData.default(),
                observedAds = queryParamsMapper.withLocationAndDistance(
                    LocationData.default(),
                    queryParam = uiState.searchBarState.observedAds
                )
            )

            return uiState.copy(searchBarState = searchBarState)
        }
    }

    private fun withObservedAds(
        ids: Set<String>,
        uiState: UiState.Success
    ): UiState {
        val jobsHomepageData = uiState.jobsHomepageData
        val recommendedJobAds = jobsHomepageData.recommendedJobAds

        // Every ad's flag is recomputed from the given ids, so an ad dropped from the set is
        // marked unobserved again rather than keeping an old true.
        val updatedAds = recommendedJobAds.ads.map { jobAd ->
            if (ids.contains(jobAd.id)) {
                jobAd.copy(isObserved = true)
            } else {
                jobAd.copy(isObserved = false)
            }
        }

        return uiState.copy(
            jobsHomepageData = jobsHomepageData.copy(
                recommendedJobAds = recommendedJobAds.copy(ads = updatedAds)
            )
        )
    }

    private fun withParams(
        params: Map<String, ApiParameterField>,
        uiState: UiState.Success
    ): UiState {
        // Replaces the params wholesale; text, location and distance in the search bar are left as
        // they were.
        val searchBarState = uiState.searchBarState.copy(observedAds = ObservedAdsData(params))
        return uiState.copy(searchBarState = searchBarState)
    }
}
