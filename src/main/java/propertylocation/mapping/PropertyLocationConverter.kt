/*
 * Converts location data from several sources into the app's PropertyLocationData,
 * PropertyLocationMapData and CityDistrictAutocomplete models. Those sources are Google Places
 * predictions and place details, an Android Address, backend location suggestions, external
 * property records and a services extra. Most methods copy a current nullable
 * PropertyLocationData, replace only the fields their source supplies, keep the rest, and return
 * null when there is no current data. Missing values get fixed defaults: a city id of 0, a
 * coordinate of (0.0, 0.0) and empty strings for text, while district and region ids stay null.
 * The class keeps no state, so its methods can be called in any order.
 */
package propertylocation.mapping

import android.location.Address
import app.location.selection.CityDistrictAutocomplete
import app.location.selection.PlaceDetails
import app.location.selection.PropertyLocationData
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.norravia.common.location.LocationSuggestions
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra
import com.norravia.services.posting.impl.propertylocation.domain.model.MapLocationMode
import com.norravia.services.posting.impl.propertylocation.domain.model.PropertyLocationNames
import com.norravia.services.posting.impl.propertylocation.ui.locationmap.PropertyLocationMapData
import com.norravia.common.location.LocationSuggestion
import property.location.PropertyLocationExternal

class PropertyLocationConverter {

    /**
     * Produces one PlaceDetails per prediction, in the same order. getPrimaryText(null) and
     * getSecondaryText(null) apply no style span, and toString turns the returned CharSequence
     * into a plain string.
     */
    fun mapPredictions(autocompletePredictions: List<AutocompletePrediction>): List<PlaceDetails> =
        autocompletePredictions.map {
            PlaceDetails(
                primaryText = it.getPrimaryText(null).toString(),
                secondaryText = it.getSecondaryText(null).toString(),
                googlePlacesId = it.placeId,
            )
        }

    /**
     * Points both the pin and the city/district coordinate at the chosen district's centre and
     * forces GENERAL_AREA mode. Street, building, zip code and additional info keep their previous
     * values, and a null current value gives null.
     */
    fun applyCityDistrict(
        propertyLocationData: PropertyLocationData?,
        cityDistrictAutocompleted: CityDistrictAutocomplete,
    ): PropertyLocationData? =
        propertyLocationData?.copy(
            latLng = cityDistrictAutocompleted.cityDistrictLatLng,
            cityId = cityDistrictAutocompleted.cityId,
            cityName = cityDistrictAutocompleted.cityName,
            latLngCityDistrict = cityDistrictAutocompleted.cityDistrictLatLng,
            mapLocationMode = MapLocationMode.GENERAL_AREA,
            districtId = cityDistrictAutocompleted.districtId,
            districtName = cityDistrictAutocompleted.districtName,
            regionId = cityDistrictAutocompleted.regionId,
            regionName = cityDistrictAutocompleted.regionName,
        )

    /**
     * Builds new data instead of copying, because no current value is passed in; a null external
     * record gives null. The external address supplies only names, so cityId is 0 and the district
     * and region ids are null.
     */
    fun fromGeocodeResult(
        propertyLocationExternal: PropertyLocationExternal?,
        latLng: LatLng?,
        latLngCityDistrict: LatLng?,
    ): PropertyLocationData? =
        propertyLocationExternal?.let {
            // Any locationMode other than the exact string of PropertyLocationNames.EXACT,
            // including null, becomes GENERAL_AREA. A missing pin or district coordinate becomes
            // (0.0, 0.0).
            PropertyLocationData(
                latLng = latLng ?: LatLng(0.0, 0.0),
                streetAddress = it.propertyAddressExternal.street.orEmpty(),
                buildingNumber = it.propertyAddressExternal.buildingNo.orEmpty(),
                additionalInfo = it.propertyAddressExternal.details.orEmpty(),
                zipCode = it.propertyAddressExternal.postalCode.orEmpty(),
                cityId = 0,
                cityName = it.propertyAddressExternal.city.orEmpty(),
                latLngCityDistrict = latLngCityDistrict ?: LatLng(0.0, 0.0),
                mapLocationMode = if (it.locationMode == PropertyLocationNames.EXACT.toString()) MapLocationMode.EXACT_ADDRESS
                else MapLocationMode.GENERAL_AREA,
                districtId = null,
                districtName = it.propertyAddressExternal.district,
                regionId = null,
                regionName = null,
            )
        }

    /**
     * Takes the street from Address.thoroughfare and the building number from subThoroughfare; all
     * three address fields are null when there is no Address. The map position is the given
     * latLng, while latLngCityDistrict comes from the suggestion's own coordinates. The string ids
     * are parsed with toIntOrNull: a city id of "12" gives 12, but "abc" or null gives 0. An
     * unparsable district or region id gives null.
     */
    fun mapDataFromSuggestion(
        propertyLocationMapData: PropertyLocationMapData,
        latLng: LatLng,
        locationSuggestion: LocationSuggestion,
        address: Address?,
    ): PropertyLocationMapData =
        propertyLocationMapData.copy(
            mapLatLng = latLng,
            streetAddress = address?.thoroughfare,
            buildingNumber = address?.subThoroughfare,
            zipCode = address?.postalCode,
            cityId = locationSuggestion.cityId?.toIntOrNull() ?: 0,
            cityName = locationSuggestion.cityName.orEmpty(),
            latLngCityDistrict = LatLng(
                locationSuggestion.latitude ?: 0.0,
                locationSuggestion.longitude ?: 0.0
            ),
            districtId = locationSuggestion.districtId?.toIntOrNull(),
            districtName = locationSuggestion.districtName,
            regionId = locationSuggestion.regionId?.toIntOrNull(),
            regionName = locationSuggestion.regionName
        )

    /**
     * The region name falls back to the suggestion's label when it is null. Missing latitude or
     * longitude becomes 0.0 independently, so a suggestion with only a latitude of 52.2 maps to
     * (52.2, 0.0).
     */
    fun toSuggestionList(locationSuggestions: LocationSuggestions): List<CityDistrictAutocomplete> =
        locationSuggestions.map { suggestion ->
            CityDistrictAutocomplete(
                cityId = suggestion.cityId?.toIntOrNull() ?: 0,
                cityName = suggestion.cityName.orEmpty(),
                cityDistrictLatLng = LatLng(suggestion.latitude ?: 0.0, suggestion.longitude ?: 0.0),
                districtId = suggestion.districtId?.toIntOrNull(),
                districtName = suggestion.districtName,
                regionId = suggestion.regionId?.toIntOrNull(),
                regionName = suggestion.regionName ?: suggestion.label
            )
        }

    /**
     * Uses the same id parsing and defaults as mapDataFromSuggestion, but leaves the street,
     * building number, zip code and mode of the current data untouched.
     */
    fun applySuggestion(
        propertyLocationData: PropertyLocationData?,
        latLng: LatLng,
        locationSuggestion: LocationSuggestion,
    ): PropertyLocationData? =
        propertyLocationData?.copy(
            latLng = latLng,
            cityId = locationSuggestion.cityId?.toIntOrNull() ?: 0,
            cityName = locationSuggestion.cityName.orEmpty(),
            latLngCityDistrict = LatLng(
                locationSuggestion.latitude ?: 0.0,
                locationSuggestion.longitude ?: 0.0
            ),
            districtId = locationSuggestion.districtId?.toIntOrNull(),
            districtName = locationSuggestion.districtName,
            regionId = locationSuggestion.regionId?.toIntOrNull(),
            regionName = locationSuggestion.regionName,
        )

    /**
     * Takes each street field from the first address component whose types include the matching
     * Places type name. A null component list, or no matching component, gives an empty string.
     * Additional info is always cleared, and city, district and region come from the suggestion
     * rather than the place.
     */
    fun applyPlaceDetails(
        propertyLocationData: PropertyLocationData?,
        latLng: LatLng,
        place: Place,
        locationSuggestion: LocationSuggestion,
    ): PropertyLocationData? =
        propertyLocationData?.copy(
            latLng = latLng,
            streetAddress = place.addressComponents?.asList()
                ?.firstOrNull { it.types.contains(PLACE_STREET) }?.name.orEmpty(),
            buildingNumber = place.addressComponents?.asList()
                ?.firstOrNull { it.types.contains(PLACE_STREET_NUMBER) }?.name.orEmpty(),
            additionalInfo = "",
            zipCode = place.addressComponents?.asList()
                ?.firstOrNull { it.types.contains(PLACE_POSTAL_CODE) }?.name.orEmpty(),
            cityId = locationSuggestion.cityId?.toIntOrNull() ?: 0,
            cityName = locationSuggestion.cityName.orEmpty(),
            latLngCityDistrict = LatLng(
                locationSuggestion.latitude ?: 0.0,
                locationSuggestion.longitude ?: 0.0
            ),
            districtId = locationSuggestion.districtId?.toIntOrNull(),
            districtName = locationSuggestion.districtName,
            regionId = locationSuggestion.regionId?.toIntOrNull(),
            regionName = locationSuggestion.regionName
        )

    /**
     * Copies the extra's fields as given, replacing a null city id with 0 and a null district
     * coordinate with (0.0, 0.0). Additional info and the map mode keep their current values.
     */
    fun applyServicesExtra(
        propertyLocationData: PropertyLocationData?,
        propertyLocationServicesDataExtra: PropertyLocationServicesDataExtra,
    ): PropertyLocationData? =
        propertyLocationData?.copy(
            latLng = propertyLocationServicesDataExtra.latLng,
            streetAddress = propertyLocationServicesDataExtra.streetAddress.orEmpty(),
            buildingNumber = propertyLocationServicesDataExtra.buildingNumber.orEmpty(),
            zipCode = propertyLocationServicesDataExtra.zipCode.orEmpty(),
            cityId = propertyLocationServicesDataExtra.cityId ?: 0,
            cityName = propertyLocationServicesDataExtra.cityName.orEmpty(),
            latLngCityDistrict = propertyLocationServicesDataExtra.latLngCityDistrict
                ?: LatLng(0.0, 0.0),
            districtId = propertyLocationServicesDataExtra.districtId,
            districtName = propertyLocationServicesDataExtra.districtName,
            regionId = propertyLocationServicesDataExtra.regionId,
            regionName = propertyLocationServicesDataExtra.regionName,
        )
}

/**
 * These are Google Places address-component type names, matched by applyPlaceDetails.
 */
private const val PLACE_STREET = "route"
private const val PLACE_STREET_NUMBER = "street_number"
private const val PLACE_POSTAL_CODE = "postal_code"
