/*
 * Holds the state for choosing a property's location while posting: a nullable
 * PropertyLocationData, place and city/district suggestion lists, a visibility flag, a UI status
 * and tracking ids, each exposed as a read-only StateFlow. Typed searches are debounced and fill
 * the suggestion lists. Picking a place resolves its coordinates, looks up city/district
 * suggestions for them, and merges the best match into the location through
 * PropertyLocationConverter. Most updaters copy the current location and do nothing while it is
 * null, so updateLocation or refreshVisibility must seed it first. Each tracking callback copies
 * the current location's ids into the tracking data before it fires, and setTrackingData must run
 * first for those events to carry data.
 */
package com.norravia.services.posting.impl.propertylocation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.norravia.common.location.LocationSuggestions
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra
import com.norravia.services.posting.impl.propertylocation.domain.model.MapLocationMode
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetCityDistrictSuggestionsUseCase
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetPlaceUseCase
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetPlacesAutocompletedUseCase
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetPropertyLocationPreferencesUseCase
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetVelvaTecConfigUseCase2
import com.norravia.services.posting.impl.propertylocation.tracking.PropertyLocationDataTracking
import com.norravia.services.posting.impl.propertylocation.tracking.PropertyLocationTrackerHelper
import com.norravia.services.posting.impl.propertylocation.tracking.PropertyLocationTrackingEvents
import com.norravia.services.posting.impl.propertylocation.ui.propertylocation.PropertyLocationUtils.defaultLatLng
import com.norravia.services.posting.impl.propertylocation.ui.propertylocation.PropertyLocationUtils.formatAddress as getLocationSearchText
import com.norravia.services.posting.impl.propertylocation.ui.propertylocation.joinWithSpace
import app.location.selection.CityDistrictAutocomplete
import app.location.selection.PlaceDetails
import app.location.selection.PropertyLocationData
import app.propertylocation.PropertyLocationPostingData
import propertylocation.mapping.PropertyLocationConverter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * All lookups run in viewModelScope and are cancelled when the ViewModel is cleared. Use case
 * results are handled through onSuccess and onFailure chains. A failure either switches uiState to
 * Error or sets cityDistrictError on the location.
 */
class PropertyLocationViewModel(
    private val propertyLocationMapper: PropertyLocationConverter,
    private val getCityDistrictSuggestionsUseCase: GetCityDistrictSuggestionsUseCase,
    private val getCustomizedLocationEnabledUseCase: GetVelvaTecConfigUseCase2,
    private val getPropertyLocationPreferencesUseCase: GetPropertyLocationPreferencesUseCase,
    private val getPlaceUseCase: GetPlaceUseCase,
    private val getPlacesAutocompletedUseCase: GetPlacesAutocompletedUseCase,
    private val propertyLocationTrackerHelper: PropertyLocationTrackerHelper,
) : ViewModel() {

    /**
     * Continue is the resting state: a finished flow sets Success and then immediately sets
     * Continue, so Success is only a momentary signal. Loading and Error stay until another flow
     * replaces them.
     */
    sealed class UiState() {
        data object Continue : UiState()
        data object Loading : UiState()
        data object Error : UiState()
        data object MapLocation : UiState()
        data object Success : UiState()
    }

    /**
     * False until refreshVisibility stores the config result for the posting's category.
     */
    private val visibilityState = MutableStateFlow(value = false)
    private val placeSuggestions = MutableStateFlow<List<PlaceDetails>>(emptyList())
    private val cityDistrictSuggestions =
        MutableStateFlow<List<CityDistrictAutocomplete>>(emptyList())
    private val uiStateFlow = MutableStateFlow<UiState>(UiState.Continue)
    /**
     * Null means no location has been seeded yet; the copy-based updaters below leave it null, and
     * hasCompleteLocation returns false.
     */
    private val propertyLocationState = MutableStateFlow<PropertyLocationData?>(null)
    /**
     * Holds the ad, category and posting ids from setTrackingData; the city, district and region
     * ids are filled in by refreshTrackingState when an event fires.
     */
    private val trackingState = MutableStateFlow<PropertyLocationDataTracking?>(null)

    // Shared by both searches so a new query cancels the pending debounced one
    private var searchJob: Job? = null

    val visibilityFlow: StateFlow<Boolean> get() = visibilityState.asStateFlow()
    val uiState: StateFlow<UiState> get() = uiStateFlow.asStateFlow()
    val locationStateFlow: StateFlow<PropertyLocationData?> get() = propertyLocationState.asStateFlow()
    val placeSuggestionsFlow: StateFlow<List<PlaceDetails>> get() = placeSuggestions.asStateFlow()
    val cityDistrictSuggestionsFlow: StateFlow<List<CityDistrictAutocomplete>>
        get() = cityDistrictSuggestions.asStateFlow()

    /**
     * The location ids start as null here. refreshTrackingState only copies into an existing
     * value, so until this runs every tracking event receives null.
     */
    fun setTrackingData(propertyLocationPostingData: PropertyLocationPostingData) {
        trackingState.value = PropertyLocationDataTracking(
            adId = propertyLocationPostingData.adId,
            categoryId = propertyLocationPostingData.categoryId,
            postingId = propertyLocationPostingData.postingId,
            cityId = null,
            districtId = null,
            regionId = null
        )
    }

    fun refreshVisibility(
        propertyLocationPostingData: PropertyLocationPostingData,
        mapLocation: LatLng?
    ) {
        // The flag is written before the check, so visibilityFlow is updated even when the early
        // return is taken.
        viewModelScope.launch {
            visibilityState.value =
                getCustomizedLocationEnabledUseCase.getServicesFeatureConfig(propertyLocationPostingData.categoryId)

            // When the feature is off or the posting is not being edited, both suggestion lists
            // are cleared and the location is reset to null, and no preferences are requested.
            if (!visibilityState.value || !propertyLocationPostingData.isEditing) {
                clearPlaceSuggestionsList()
                clearCityDistrictSuggestionsList()

                propertyLocationState.value = null
                return@launch
            }

            // Read before the preferences call so that a city/district position chosen earlier is
            // passed along; it is null on the first load.
            val latLngCityDistrict = propertyLocationState.value?.latLngCityDistrict

            val preferences =
                getPropertyLocationPreferencesUseCase.getPropertyLocationPreferences(
                    postingId = propertyLocationPostingData.adId,
                    latLng = mapLocation,
                    latLngCityDistrict = latLngCityDistrict
                )

            // updateLocation fills any field the preferences lack with defaults, so the location
            // is non-null after this point.
            updateLocation(preferences)
        }
    }

    /**
     * Replaces the whole location and never merges with the previous value. Each field missing
     * from location falls back to a default: defaultLatLng for both positions, empty strings,
     * cityId 0 and GENERAL_AREA. Both error flags are reset to false. Called with no argument, it
     * seeds a blank location, as applyPlaceResult does before merging place details.
     */
    fun updateLocation(location: PropertyLocationData? = null) {
        propertyLocationState.value = PropertyLocationData(
            latLng = location?.latLng ?: defaultLatLng(),
            streetAddress = location?.streetAddress ?: "",
            buildingNumber = location?.buildingNumber ?: "",
            additionalInfo = location?.additionalInfo ?: "",
            zipCode = location?.zipCode ?: "",
            cityId = location?.cityId ?: 0,
            cityName = location?.cityName ?: "",
            latLngCityDistrict = location?.latLngCityDistrict ?: defaultLatLng(),
            mapLocationMode = location?.mapLocationMode ?: MapLocationMode.GENERAL_AREA,
            districtId = location?.districtId,
            districtName = location?.districtName,
            regionId = location?.regionId,
            regionName = location?.regionName,
            formErrors = false,
            cityDistrictError = false,
        )

        // Success is emitted after the new location is stored, then replaced by Continue once both
        // suggestion lists are cleared.
        uiStateFlow.value = UiState.Success
        clearPlaceSuggestionsList()
        clearCityDistrictSuggestionsList()
        uiStateFlow.value = UiState.Continue
    }

    private fun clearPlaceSuggestionsList() {
        placeSuggestions.value = emptyList()
    }

    private fun clearCityDistrictSuggestionsList() {
        cityDistrictSuggestions.value = emptyList()
    }

    /**
     * Loading stays until handlePlaceResultAsync or the failure branch sets another state.
     */
    fun getPlaceData(placesAutocompleted: PlaceDetails) {
        viewModelScope.launch {
            uiStateFlow.value = UiState.Loading
            getPlaceUseCase.getPlace(placesAutocompleted)
                .onSuccess { place ->
                    handlePlaceResultAsync(place)
                }
                .onFailure { showError() }
        }
    }

    /**
     * A null place returns without changing uiState, and a place without coordinates shows Error.
     * Otherwise the coordinates are used in a reverse lookup for city/district suggestions, and
     * applyPlaceResult merges the chosen suggestion with the place.
     */
    private suspend fun handlePlaceResultAsync(place: Place?) {
        if (place == null) return
        val latLng = place.latLng ?: run {
            showError()
            return
        }

        getCityDistrictSuggestionsUseCase
            .getCityDistrictSuggestions(null, latLng)
            .onSuccess { suggestions ->
                applyPlaceResult(place, suggestions, latLng)
            }
            .onFailure { showError() }
    }

    private fun applyPlaceResult(
        place: Place,
        suggestions: LocationSuggestions,
        latLng: LatLng
    ) {
        val sublocalityName = getSublocalityName(place)
        val localityName = getLocalityName(place)

        // The match is chosen in this order: a district name equal to the place's sublocality,
        // then a city name equal to its locality, then the first suggestion. Example: with
        // suggestions [(city X, district D1), (city Y, district D2)] and sublocality D2, the
        // second one wins. With no sublocality and locality Y, the second one still wins through
        // the city rule. With no match at all, the first one is used. The null check keeps a place
        // without a sublocality from matching a suggestion whose districtName is null. matched is
        // null only when suggestions is empty.
        val matched = suggestions.firstOrNull { sublocalityName != null && it.districtName == sublocalityName }
            ?: suggestions.firstOrNull { it.cityName == localityName }
            ?: suggestions.firstOrNull()

        if (matched != null) {
            // Resets to a blank default location first, so the mapper receives a blank base
            // instead of the earlier selection's street, zip code and ids. This call also clears
            // both suggestion lists.
            updateLocation()

            propertyLocationState.value = propertyLocationMapper.applyPlaceDetails(propertyLocationState.value, latLng, place, matched)

            uiStateFlow.value = UiState.Success
            clearPlaceSuggestionsList()
            uiStateFlow.value = UiState.Continue
            // Fires only for a matched place, and its tracking data reads ids from the location
            // just stored.
            trackingEvents.postingLocationValid.invoke()
        } else {
            showError()
        }
    }

    /**
     * The component's types must equal exactly [locality, political] in that order; a component
     * with extra types, or with the same types in another order, yields null.
     */
    private fun getLocalityName(place: Place): String? =
        place.addressComponents?.asList()
            ?.firstOrNull { component ->
                component.types == listOf("locality", "political")
            }?.name

    /**
     * Uses the same exact list match as getLocalityName, against the three sublocality types in
     * this order.
     */
    private fun getSublocalityName(place: Place): String? =
        place.addressComponents?.asList()
            ?.firstOrNull { component ->
                component.types == listOf("sublocality_level_1", "sublocality", "political")
            }?.name

    /**
     * Two cases are handled, in order of priority. An extra that already carries city/district
     * coordinates is merged at once, but only when a location exists. Otherwise an extra with
     * plain coordinates triggers a reverse lookup. An extra with neither, or a null extra, changes
     * nothing.
     */
    fun updateCityAndDistrict(propertyLocationFromServices: PropertyLocationServicesDataExtra?) {
        val propertyLocationData = propertyLocationState.value

        when {
            propertyLocationFromServices?.latLngCityDistrict != null && propertyLocationData != null -> {
                propertyLocationState.value =
                    propertyLocationMapper.applyServicesExtra(
                        propertyLocationData,
                        propertyLocationFromServices
                    )
            }

            // A failed lookup sets cityDistrictError instead of switching uiState to Error.
            propertyLocationFromServices?.latLng != null -> {
                viewModelScope.launch {
                    getCityDistrictSuggestionsUseCase
                        .getCityDistrictSuggestions(
                            null,
                            propertyLocationFromServices.latLng
                        )
                        .onSuccess { suggestions ->
                            applyExtraLocationSuggestions(
                                suggestions,
                                propertyLocationFromServices
                            )
                        }
                        .onFailure { setLocationAvailable(true) }
                }
            }
        }
    }

    private fun applyExtraLocationSuggestions(
        suggestions: LocationSuggestions,
        propertyLocationExtra: PropertyLocationServicesDataExtra
    ) {
        // Only the first suggestion is used, with no name matching as in applyPlaceResult, and an
        // empty result shows Error. The existing location goes to the mapper unchanged rather than
        // being reset, and the suggestion lists are not cleared.
        val suggestion = suggestions.firstOrNull()

        if (suggestion != null) {
            propertyLocationState.value = propertyLocationMapper.applySuggestion(propertyLocationState.value, propertyLocationExtra.latLng, suggestion)

            uiStateFlow.value = UiState.Success
            uiStateFlow.value = UiState.Continue
        } else {
            showError()
        }
    }

    /**
     * Does nothing unless hasCompleteLocation holds. The formatted address of the current location
     * is sent as an autocomplete query, and its top hit may move the pin. A failed query sets
     * cityDistrictError.
     */
    fun refreshExactLocation() {
        if (hasCompleteLocation()) {
            viewModelScope.launch {
                getPlacesAutocompletedUseCase
                    .getPlacesAutocompleted(query = getLocationSearchText(propertyLocationState.value))
                    .onSuccess { handlePlacesAutocompleteResultAsync(it) }
                    .onFailure { setLocationAvailable(true) }
            }
        }
    }

    private suspend fun handlePlacesAutocompleteResultAsync(
        placesAutocompleted: List<PlaceDetails>
    ) {
        // An empty prediction list ends here without a change, so the pin stays where it was.
        val first = placesAutocompleted.firstOrNull() ?: return

        getPlaceUseCase.getPlace(first).onSuccess { place ->
            if (place != null) {
                val sublocalityName = getSublocalityName(place)
                val localityName = getLocalityName(place)
                val currentLocation = locationStateFlow.value

                // A match on either name is enough to accept the place's coordinates. Only latLng
                // is replaced, and all typed fields stay. Because both sides are nullable, a place
                // with no sublocality also matches a location whose districtName is null.
                if (sublocalityName == currentLocation?.districtName ||
                    localityName == currentLocation?.cityName
                ) {
                    place.latLng?.let { newLatLng ->
                        propertyLocationState.value =
                            propertyLocationState.value?.copy(latLng = newLatLng)
                    }
                }
            }
        }.onFailure {
            setLocationAvailable(true)
        }
    }

    /**
     * Does nothing while the location is null; the same holds for updateLocationState and for the
     * two error setters below.
     */
    fun updateMapLocationMode(mapLocationMode: MapLocationMode) {
        propertyLocationState.value =
            propertyLocationState.value?.copy(mapLocationMode = mapLocationMode)
    }

    fun updateLocationState(update: (PropertyLocationData) -> PropertyLocationData) {
        propertyLocationState.value = propertyLocationState.value?.let(update)
    }

    private fun showError() {
        uiStateFlow.value = UiState.Error
    }

    /**
     * The argument is written to cityDistrictError, where true marks the city/district entry as
     * invalid.
     */
    private fun setLocationAvailable(isError: Boolean) {
        propertyLocationState.value =
            propertyLocationState.value?.copy(cityDistrictError = isError)
    }

    /**
     * Writes formErrors, which updateLocation resets to false.
     */
    fun setPinAvailable(isError: Boolean) {
        propertyLocationState.value =
            propertyLocationState.value?.copy(formErrors = isError)
    }

    /**
     * Street, building number and zip code must all be non-blank, plus either a district name or a
     * city name. A null location counts as incomplete. Example: with street and building number
     * set but a blank zip code, the result is false whatever the city is.
     */
    fun hasCompleteLocation(): Boolean {
        return propertyLocationState.value?.let {
            it.streetAddress.isNotBlank() &&
                    it.buildingNumber.isNotBlank() &&
                    it.zipCode.isNotBlank() &&
                    (!it.districtName.isNullOrBlank() || it.cityName.isNotBlank())
        } ?: false
    }

    /**
     * Each call cancels the pending job, which searchCityDistrict shares, so only the last query
     * typed within SEARCH_DELAY reaches the use case. Example: typing abc and then abcd within
     * half a second cancels the first job during its delay, and only abcd is requested. A blank
     * query clears the suggestions. A query of one or two characters cancels the pending search
     * but keeps the current suggestions.
     */
    fun searchPlaces(query: String) {
        searchJob?.cancel()
        if (query.isBlank()) {
            clearPlaceSuggestionsList()
        } else if (query.length >= 3) {
            searchJob = viewModelScope.launch {
                delay(SEARCH_DELAY)
                getPlacesAutocompletedUseCase.getPlacesAutocompleted(query)
                    .onSuccess { places ->
                        placeSuggestions.value = places
                        // Typing is tracked only after a successful result, once for each list
                        // delivered.
                        trackingEvents.locationTyping.invoke()
                    }
                    .onFailure { showError() }
            }
        }
    }

    /**
     * The city/district field counts as valid only when its text is not blank and equals the
     * stored city and district joined by joinWithSpace. Any other text, such as an edit after a
     * selection, sets cityDistrictError. Does nothing while the location is null.
     */
    fun refreshSearchState(s: String) {
        propertyLocationState.value?.let {
            if (s == joinWithSpace(it.cityName, it.districtName) && s.isNotBlank()) {
                setLocationAvailable(false)
            } else {
                setLocationAvailable(true)
            }
        }
    }

    /**
     * Uses the same debounce and length rules as searchPlaces and the same shared job, so starting
     * one kind of search cancels a pending search of the other kind. The error flag is refreshed
     * on every call, before the length check.
     */
    fun searchCityDistrict(query: String) {
        searchJob?.cancel()
        refreshSearchState(query)

        when {
            query.isBlank() -> clearCityDistrictSuggestionsList()
            query.length >= 3 -> {
                searchJob = viewModelScope.launch {
                    delay(SEARCH_DELAY)
                    getCityDistrictSuggestionsUseCase.getCityDistrictSuggestions(query, null)
                        .onSuccess {
                            // Suggestions are converted by the mapper before they are published,
                            // whereas place results are published as returned.
                            cityDistrictSuggestions.value =
                                propertyLocationMapper.toSuggestionList(it)
                        }
                        .onFailure { showError() }
                }
            }
        }
    }

    /**
     * The location takes the selected city and district first, so refreshExactLocation builds its
     * query from them; the error flag is cleared afterwards.
     */
    fun selectCityDistrict(cityDistrictAutocompleted: CityDistrictAutocomplete) {
        propertyLocationState.value = propertyLocationMapper.applyCityDistrict(propertyLocationState.value, cityDistrictAutocompleted)

        clearCityDistrictSuggestionsList()
        refreshExactLocation()

        setLocationAvailable(false)
        trackingEvents.cityDistrictTyping.invoke()
    }

    /**
     * Copies the current city, district and region ids into the tracking data and returns it.
     * Every tracker method below calls this, so each event carries the ids in effect when it
     * fires. Returns null if setTrackingData has not run.
     */
    fun refreshTrackingState(): PropertyLocationDataTracking? {
        trackingState.value =
            trackingState.value?.copy(
                cityId = propertyLocationState.value?.cityId,
                districtId = propertyLocationState.value?.districtId,
                regionId = propertyLocationState.value?.regionId
            )
        return trackingState.value
    }

    /**
     * Each entry is a bound reference to a private tracker method below. showAddressClickOnPosting
     * maps to trackShowExactAddressClickOnPosting on the helper.
     */
    val trackingEvents = PropertyLocationTrackingEvents(
        postingLocationClick = ::trackPostingLocationClick,
        locationTyping = ::trackLocationTyping,
        editTheAddressManuallyClick = ::trackEditTheAddressManuallyClick,
        postingLocationValid = ::trackPostingLocationValid,
        streetAddressTyping = ::trackStreetAddressTyping,
        buildingNumberTyping = ::trackBuildingNumberTyping,
        additionalAddressInfoTyping = ::trackAdditionalAddressInfoTyping,
        zipCodeTyping = ::trackZipCodeTyping,
        cityDistrictTyping = ::trackCityDistrictTyping,
        showGeneralAreaClickOnPosting = ::trackShowGeneralAreaClickOnPosting,
        showAddressClickOnPosting = ::trackShowAddressClickOnPosting,
        editPinPositionButton = ::trackEditPinPositionButton,
        placePinAfterErrorLocationClick = ::trackPlacePinAfterErrorLocationClick
    )

    private fun trackPostingLocationClick() =
        propertyLocationTrackerHelper.trackPostingLocationClick(refreshTrackingState())

    private fun trackLocationTyping() =
        propertyLocationTrackerHelper.trackLocationTyping(refreshTrackingState())

    private fun trackEditTheAddressManuallyClick() =
        propertyLocationTrackerHelper.trackEditTheAddressManuallyClick(refreshTrackingState())

    private fun trackPostingLocationValid() =
        propertyLocationTrackerHelper.trackPostingLocationValid(refreshTrackingState())

    private fun trackStreetAddressTyping() =
        propertyLocationTrackerHelper.trackStreetAddressTyping(refreshTrackingState())

    private fun trackBuildingNumberTyping() =
        propertyLocationTrackerHelper.trackBuildingNumberTyping(refreshTrackingState())

    private fun trackAdditionalAddressInfoTyping() =
        propertyLocationTrackerHelper.trackAdditionalAddressInfoTyping(refreshTrackingState())

    private fun trackZipCodeTyping() =
        propertyLocationTrackerHelper.trackZipCodeTyping(refreshTrackingState())

    private fun trackCityDistrictTyping() =
        propertyLocationTrackerHelper.trackCityDistrictTyping(refreshTrackingState())

    private fun trackShowGeneralAreaClickOnPosting() =
        propertyLocationTrackerHelper.trackShowGeneralAreaClickOnPosting(refreshTrackingState())

    private fun trackShowAddressClickOnPosting() =
        propertyLocationTrackerHelper.trackShowExactAddressClickOnPosting(refreshTrackingState())

    private fun trackEditPinPositionButton() =
        propertyLocationTrackerHelper.trackEditPinPositionButton(refreshTrackingState())

    private fun trackPlacePinAfterErrorLocationClick() =
        propertyLocationTrackerHelper.trackPlacePinAfterErrorLocationClick(refreshTrackingState())

    companion object {
        // Debounce time in milliseconds for both searches, as taken by delay.
        private const val SEARCH_DELAY = 500L
    }
}
