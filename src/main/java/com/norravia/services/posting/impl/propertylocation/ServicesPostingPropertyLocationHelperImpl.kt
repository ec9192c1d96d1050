/*
 * Renders the property-location section of a posting form with Compose, backed by a
 * PropertyLocationViewModel. GetPropertyLocationView gets the view model and asks it to refresh
 * visibility for the current ad and category. It reports each visibility value to the caller and
 * composes the inner view only while visible. The inner view collects the model's flows: with no
 * location data it shows an address suggester, and with data it shows the extended form, mode
 * selector and map preview. Each non-null location value is converted by the request builder,
 * together with the country, and handed to onPropertyLocationUpdated; pin edits leave through
 * mapExactLocationLauncher.
 */
package com.norravia.services.posting.impl.propertylocation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import api.ServicesPostingPropertyLocationHelper
import com.google.android.gms.maps.model.LatLng
import com.norravia.common.core.Country
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra
import com.norravia.services.posting.impl.propertylocation.domain.model.MapLocationMode
import com.norravia.services.posting.impl.propertylocation.tracking.PropertyLocationTrackingEvents
import com.norravia.services.posting.impl.propertylocation.ui.PropertyLocationViewModel
import com.norravia.services.posting.impl.propertylocation.ui.propertylocation.PropertyLocationAddressSuggesterView
import com.norravia.services.posting.impl.propertylocation.ui.propertylocation.PropertyLocationExtendedView
import com.norravia.services.posting.impl.propertylocation.ui.propertylocation.PropertyLocationMapPreview
import com.norravia.services.posting.impl.propertylocation.ui.propertylocation.PropertyLocationSelectorView
import com.norravia.services.posting.impl.propertylocation.ui.propertylocation.PropertyLocationTitleView
import app.location.selection.CityDistrictAutocomplete
import app.location.selection.PropertyLocationData
import propertylocation.mapping.PropertyLocationRequestBuilder
import app.propertylocation.PropertyLocationPostingData
import app.propertylocation.PropertyLocationServices

/**
 * The country and the request builder are used only when converting location data for
 * onPropertyLocationUpdated; nothing else in the class reads them.
 */
class ServicesPostingPropertyLocationHelperImpl(
    private val country: Country,
    private val propertyLocationMapModeMapper: PropertyLocationRequestBuilder,
) : ServicesPostingPropertyLocationHelper {

    @Composable
    override fun GetPropertyLocationView(
        propertyLocationPostingData: PropertyLocationPostingData,
        propertyLocationServicesDataExtra: PropertyLocationServicesDataExtra?,
        propertyLocationSvcOffer: PropertyLocationServices,
        onRefreshVisibility: (Boolean) -> Unit,
        onPropertyLocationUpdated: (PropertyLocationServices) -> Unit,
        mapExactLocationLauncher: (PropertyLocationServicesDataExtra) -> Unit
    ) {
        // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the same
        // model and its flows survive recomposition.
        val model: PropertyLocationViewModel = viewModel()
        val isPropertyLocationVisible by model.visibilityFlow.collectAsStateWithLifecycle()

        // This runs on every recomposition rather than inside an effect, so the model is given the
        // current posting data each time the composable re-executes.
        model.setTrackingData(propertyLocationPostingData)
        // Copies each location field into a new extra and passes it to the caller's exact-location
        // launcher. The copy is field by field, so a field added to the location data is not
        // forwarded unless it is also listed here.
        val onLocationSelected: (PropertyLocationData) -> Unit = { propertyLocationData ->
            mapExactLocationLauncher(
                PropertyLocationServicesDataExtra(
                    latLng = propertyLocationData.latLng,
                    streetAddress = propertyLocationData.streetAddress,
                    cityName = propertyLocationData.cityName,
                    zipCode = propertyLocationData.zipCode,
                    cityId = propertyLocationData.cityId,
                    regionName = propertyLocationData.regionName,
                    latLngCityDistrict = propertyLocationData.latLngCityDistrict,
                    districtId = propertyLocationData.districtId,
                    districtName = propertyLocationData.districtName,
                    regionId = propertyLocationData.regionId,
                    buildingNumber = propertyLocationData.buildingNumber,
                )
            )
        }

        // Keyed only on ad id and category id. A change to the extra's latLng alone does not
        // re-run the refresh; the latLng is read only when one of those ids changes or on first
        // composition.
        LaunchedEffect(propertyLocationPostingData.adId, propertyLocationPostingData.categoryId) {
            model.refreshVisibility(propertyLocationPostingData, propertyLocationServicesDataExtra?.latLng)
        }

        // Runs on first composition and again each time visibility flips, so the caller learns the
        // initial state as well as later changes.
        LaunchedEffect(isPropertyLocationVisible) {
            onRefreshVisibility(isPropertyLocationVisible)
        }
        // While hidden, the inner view and all of its effects are left out of composition, so none
        // of its updates or notifications run.
        if (isPropertyLocationVisible) {
            PropertyLocationView(
                model,
                propertyLocationServicesDataExtra,
                propertyLocationSvcOffer.showFormErrors,
                model.trackingEvents,
                onPropertyLocationUpdated,
                onLocationSelected
            )
        }
    }

    // Maps the current location data to the offer model and reports it; nothing is reported while there is no data.
    private fun notifyPropertyLocationUpdated(
        onPropertyLocationUpdated: (PropertyLocationServices) -> Unit,
        propertyLocationData: PropertyLocationData?,
    ) {
        // A null value sends nothing, so the caller keeps whatever offer it last received.
        if (propertyLocationData != null) {
            onPropertyLocationUpdated(propertyLocationMapModeMapper.buildRequest(propertyLocationData, country))
        }
    }

    @Composable
    fun GetExtendedForm(
        propertyLocationData: PropertyLocationData?,
        cityDistrictSuggestions: List<CityDistrictAutocomplete>,
        trackingEvents: PropertyLocationTrackingEvents,
        onClick: (MapLocationMode) -> Unit,
        onPropertyLocationEdit: (PropertyLocationData) -> Unit,
        onNameChanged: (String) -> Unit,
        onIdChanged: (CityDistrictAutocomplete) -> Unit,
        updatePropertyLocationData: ((PropertyLocationData) -> PropertyLocationData) -> Unit,
    ) {
        // With no location data the whole extended form, including selector and map preview, is
        // skipped.
        if (propertyLocationData != null) {
            PropertyLocationExtendedView(
                propertyLocationData = propertyLocationData,
                cityDistrictAutocompleted = cityDistrictSuggestions,
                propertyLocationTrackingEvents = trackingEvents,
                updatePropertyLocationData = updatePropertyLocationData,
                onCityDistrictTextChange = {
                    onNameChanged(it)
                },
                onCityDistrictClick = {
                    onIdChanged(it)
                }
            )

            // District coordinates equal to exactly (0.0, 0.0) are treated as not set. For
            // example, a fresh address with a zero district position shows only the extended
            // fields, with no mode selector or preview.
            if (propertyLocationData.latLngCityDistrict != LatLng(0.0, 0.0)) {
                PropertyLocationSelectorView(
                    isExactLocationDefault = propertyLocationData.mapLocationMode == MapLocationMode.EXACT_ADDRESS,
                    updateLocationSelection = onClick,
                    trackShowGeneralAreaClickOnPosting = trackingEvents.showGeneralAreaClickOnPosting,
                    trackShowAddressClickOnPosting = trackingEvents.showAddressClickOnPosting,
                )
                PropertyLocationMapPreview(
                    propertyLocationData = propertyLocationData,
                    editLocationAddress = onPropertyLocationEdit,
                    trackEditPinPositionButton = trackingEvents.editPinPositionButton,
                    trackPlacePinAfterErrorLocationClick = trackingEvents.placePinAfterErrorLocationClick
                )
            }
        }
    }

    @Composable
    private fun PropertyLocationView(
        model: PropertyLocationViewModel,
        propertyLocationServicesDataExtra: PropertyLocationServicesDataExtra?,
        showFormErrors: Boolean,
        trackingEvents: PropertyLocationTrackingEvents,
        onPropertyLocationUpdated: (PropertyLocationServices) -> Unit,
        onLocationSelected: (PropertyLocationData) -> Unit
    ) {
        // All four flows are collected with lifecycle awareness, so collection pauses while the
        // lifecycle is below the started state.
        val uiState by model.uiState.collectAsStateWithLifecycle()
        val placeSuggestions by model.placeSuggestionsFlow.collectAsStateWithLifecycle()
        val cityDistrictSuggestions by model.cityDistrictSuggestionsFlow.collectAsStateWithLifecycle()
        val uiStateFromData by model.locationStateFlow.collectAsStateWithLifecycle()

        // The effect is composed only while location data exists, and it is keyed on the extra. It
        // therefore runs when data first appears and again whenever a new extra arrives, for
        // example after the exact-location screen returns.
        uiStateFromData?.let {
            LaunchedEffect(propertyLocationServicesDataExtra) {
                model.updateCityAndDistrict(propertyLocationServicesDataExtra)
            }
        }
        // Runs on first composition and on each new location value. The null case is filtered
        // inside notifyPropertyLocationUpdated, not here.
        LaunchedEffect(uiStateFromData) {
            notifyPropertyLocationUpdated(onPropertyLocationUpdated, uiStateFromData)
        }
        // The form-error flag doubles as pin availability; the model is updated each time it
        // flips.
        LaunchedEffect(showFormErrors) {
            model.setPinAvailable(showFormErrors)
        }

        Column {
            PropertyLocationTitleView()

            // The suggester appears only while there is no location data. Once the model publishes
            // data, it is replaced by the extended form.
            if (uiStateFromData == null) {
                PropertyLocationAddressSuggesterView(
                    locationAddresses = placeSuggestions,
                    uiState = uiState,
                    isEnabled = true,
                    onAddressLocationTextChange = { model.searchPlaces(it) },
                    onAddressLocationClick = { model.getPlaceData(it) },
                    onEditAddressManually = {
                        model.updateLocation()
                        trackingEvents.editTheAddressManuallyClick()
                    },
                    trackPostingLocationClick = trackingEvents.postingLocationClick,
                )
            }

            // This is called even when the data is null, in which case it renders nothing. The
            // lambdas forward edits, mode changes and district search and selection to the model,
            // which publishes the result back through locationStateFlow.
            GetExtendedForm(
                propertyLocationData = uiStateFromData,
                cityDistrictSuggestions = cityDistrictSuggestions,
                trackingEvents = trackingEvents,
                onClick = {
                    model.updateMapLocationMode(it)
                },
                onPropertyLocationEdit = onLocationSelected,
                onNameChanged = {
                    model.searchCityDistrict(it)
                },
                onIdChanged = {
                    model.selectCityDistrict(it)
                },
                updatePropertyLocationData = {
                    model.updateLocationState(it)
                }
            )
        }
    }
}
