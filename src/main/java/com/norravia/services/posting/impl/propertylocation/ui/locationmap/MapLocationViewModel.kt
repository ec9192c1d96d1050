/*
 * Holds the state of a map screen where the user moves a pin to pick a property location, and
 * turns each new pin position into city, district and address data. updateLocationSelection
 * cancels any earlier lookup, sets Loading and asks for city and district suggestions for the
 * coordinates. manageLocationSuggestions then takes the first suggestion and asks for an address,
 * and manageAddressResult merges both into mapState through the converter and sets Continue. An
 * empty suggestion list or a failed call sets Error. buildServicesDataExtra copies the current map
 * state onto the incoming extra so it can be handed back.
 */
package com.norravia.services.posting.impl.propertylocation.ui.locationmap

import android.location.Address
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.norravia.common.location.LocationSuggestions
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetCityDistrictSuggestionsUseCase
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetLocationAddressUseCase
import com.norravia.services.posting.impl.propertylocation.tracking.LocationMapTrackerHelper
import com.norravia.services.posting.impl.propertylocation.tracking.LocationMapTrackingEvents
import com.norravia.services.posting.impl.propertylocation.tracking.PropertyLocationDataTracking
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.norravia.common.location.LocationSuggestion
import propertylocation.mapping.PropertyLocationConverter

internal class MapLocationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val propertyLocationMapper: PropertyLocationConverter,
    private val getCityDistrictSuggestionsUseCase: GetCityDistrictSuggestionsUseCase,
    private val locationAddressUseCase: GetLocationAddressUseCase,
    private val locationMapTrackerHelper: LocationMapTrackerHelper,
) : ViewModel() {

    /**
     * Read once, at construction, from the saved state. When it is absent, mapState starts at zero
     * coordinates with city id 0, and buildServicesDataExtra returns null.
     */
    private val propertyLocationServicesDataExtra = savedStateHandle.get<PropertyLocationServicesDataExtra>(
        PROPERTY_LOCATION_DATA_EXTRA
    )

    /**
     * The starting id string joins the city id and the district id. With city 12 and district 5 it
     * is "125". A null district gives "12null", and a missing extra gives "0null".
     */
    private val mapState = MutableStateFlow(
        PropertyLocationMapData(
            mapLatLng = propertyLocationServicesDataExtra?.latLng ?: LatLng(0.0, 0.0),
            // The starting city id and district id joined as isCityDistrictChanged joins the state's own
            currentCityDistrictId = (propertyLocationServicesDataExtra?.cityId ?: 0).toString() + propertyLocationServicesDataExtra?.districtId,
            streetAddress = propertyLocationServicesDataExtra?.streetAddress,
            buildingNumber = propertyLocationServicesDataExtra?.buildingNumber,
            zipCode = propertyLocationServicesDataExtra?.zipCode,
            cityId = propertyLocationServicesDataExtra?.cityId ?: 0,
            cityName = propertyLocationServicesDataExtra?.cityName.orEmpty(),
            latLngCityDistrict = propertyLocationServicesDataExtra?.latLngCityDistrict ?: LatLng(0.0, 0.0),
            districtId = propertyLocationServicesDataExtra?.districtId,
            districtName = propertyLocationServicesDataExtra?.districtName,
            regionId = propertyLocationServicesDataExtra?.regionId,
            regionName = propertyLocationServicesDataExtra?.regionName,
        )
    )

    /**
     * Starts as Continue, so the screen shows neither loading nor error before the first lookup.
     */
    private val uiStateFlow = MutableStateFlow<UiState>(UiState.Continue)
    val uiState: StateFlow<UiState> get() = uiStateFlow.asStateFlow()

    private val trackingState = MutableStateFlow<PropertyLocationDataTracking?>(null)

    /**
     * Keeps the running lookup so that a newer pin position can cancel it before it writes
     * mapState.
     */
    private var locationSelectionJob: Job? = null

    sealed class UiState {
        data object Loading : UiState()
        data object Error : UiState()
        data object Continue : UiState()
    }

    /**
     * Callbacks handed to the UI. Each one goes through a track method, which refreshes the ids in
     * trackingState before the event is sent.
     */
    val locationMapTrackingEvents = LocationMapTrackingEvents(
        savePinPositionButton = { trackSavePinPositionButton() },
        savePinPositionAndEditAddressButton = { trackSavePinPositionAndEditAddressButton() },
        dragEndCenterMapPin = { trackDragEndCenterMapPin() }
    )

    /**
     * Copies the current city, district and region ids from mapState into the tracking data and
     * returns the result. While trackingState is still null the copy is skipped and null is
     * returned, so the helper receives null.
     */
    private fun refreshTrackingState(): PropertyLocationDataTracking? {
        trackingState.value = trackingState.value?.copy(
            cityId = mapState.value.cityId,
            districtId = mapState.value.districtId,
            regionId = mapState.value.regionId,
        )
        return trackingState.value
    }

    private fun showError() {
        uiStateFlow.value = UiState.Error
    }

    /**
     * Keeps every other field of the incoming extra and overwrites only the location fields with
     * the current map state. It returns null when no extra was passed in.
     */
    fun buildServicesDataExtra(): PropertyLocationServicesDataExtra? =
        propertyLocationServicesDataExtra?.copy(
            latLng = mapState.value.mapLatLng,
            streetAddress = mapState.value.streetAddress,
            buildingNumber = mapState.value.buildingNumber,
            zipCode = mapState.value.zipCode,
            cityId = mapState.value.cityId,
            cityName = mapState.value.cityName,
            latLngCityDistrict = mapState.value.latLngCityDistrict,
            districtId = mapState.value.districtId,
            districtName = mapState.value.districtName,
            regionId = mapState.value.regionId,
            regionName = mapState.value.regionName,
        )

    fun getMapState(): StateFlow<PropertyLocationMapData> {
        return mapState.asStateFlow()
    }

    /**
     * Takes the three ids from the saved state and the starting location ids from the extra. Every
     * tracking call made before this runs passes null to the helper.
     */
    fun initTrackingState() {
        trackingState.value = PropertyLocationDataTracking(
            adId = savedStateHandle.get<String>(AD_ID_EXTRA_KEY),
            categoryId = savedStateHandle.get<String>(CATEGORY_ID_EXTRA_KEY),
            postingId = savedStateHandle.get<String>(POSTING_ID_EXTRA_KEY),
            cityId = propertyLocationServicesDataExtra?.cityId,
            districtId = propertyLocationServicesDataExtra?.districtId,
            regionId = propertyLocationServicesDataExtra?.regionId
        )
    }

    /**
     * Also called at the start of every lookup, so Loading stays shown until manageAddressResult
     * sets Continue or a failure sets Error.
     */
    fun showLoading() {
        uiStateFlow.value = UiState.Loading
    }

    /**
     * The short delay is a suspension point, so a lookup that is cancelled during it stops before
     * touching mapState. The address may be null and is passed to the converter as it is. After
     * the merge a drag-end event is tracked, and it carries the updated ids.
     */
    suspend fun manageAddressResult(latLng: LatLng, locationSuggestion: LocationSuggestion, address: Address?) {
        delay(150)
        mapState.value = propertyLocationMapper.mapDataFromSuggestion(mapState.value, latLng, locationSuggestion, address)
        uiStateFlow.value = UiState.Continue
        locationMapTrackingEvents.dragEndCenterMapPin()
    }

    /**
     * Only the first suggestion is used. An empty list sets Error without asking for an address.
     * The address is looked up for the same coordinates that produced the suggestions.
     */
    suspend fun manageLocationSuggestions(suggestions: LocationSuggestions, latLng: LatLng) {
        val mainSuggestion = suggestions.firstOrNull() ?: run {
            showError()
            return
        }

        locationAddressUseCase.getLocationAddress(latLng)
            .onSuccess { address -> manageAddressResult(latLng, mainSuggestion, address) }
            .onFailure { showError() }
    }

    /**
     * Each track method sends the refreshed tracking data to the helper. These methods can be
     * called directly as well as through locationMapTrackingEvents.
     */
    fun trackDragEndCenterMapPin() {
        locationMapTrackerHelper.trackDragEndCenterMapPin(refreshTrackingState())
    }

    fun trackSavePinPositionAndEditAddressButton() {
        locationMapTrackerHelper.trackSavePinPositionAndEditAddressButton(refreshTrackingState())
    }

    fun trackSavePinPositionButton() {
        locationMapTrackerHelper.trackSavePinPositionButton(refreshTrackingState())
    }

    /**
     * Each call cancels the previous lookup, starts its own coroutine and sets Loading first.
     * Passing a null cityId makes the lookup rely on the coordinates alone.
     */
    fun updateLocationSelection(newLatLng: LatLng) {
        locationSelectionJob?.cancel()
        // showLoading runs inside the new coroutine, so it happens only after the previous job has
        // been cancelled.
        locationSelectionJob = viewModelScope.launch {
            showLoading()
            getCityDistrictSuggestionsUseCase.getCityDistrictSuggestions(query = "", centerLatLng = newLatLng)
                .onSuccess { suggestions -> manageLocationSuggestions(suggestions, newLatLng) }
                // The lookup turns cancellation into a failure; a superseded call must not show Error.
                .onFailure { if (isActive) showError() }
        }
    }

    /**
     * Keys for reading the location extra and the three ids from the SavedStateHandle.
     */
    companion object {
        private const val PROPERTY_LOCATION_DATA_EXTRA = "property_location_services_data_extra"
        private const val AD_ID_EXTRA_KEY = "ad_id_extra"
        private const val CATEGORY_ID_EXTRA_KEY = "category_id_extra"
        private const val POSTING_ID_EXTRA_KEY = "posting_id_extra"
    }
}
