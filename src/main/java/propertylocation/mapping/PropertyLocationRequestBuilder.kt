/*
 * Turns a PropertyLocationData into a PropertyLocationServices request with three parts. The first
 * is a JSON string encoded from PropertyLocationServicesData. The second is a legacy
 * LocationPickData carrying the same location with ids as strings, and the third is a set of field
 * validity flags. The map mode decides the exact flag, the location type name and the precision,
 * through three small helpers that buildRequest calls. The class keeps no state.
 */
package propertylocation.mapping

import app.location.selection.PropertyLocationData
import app.propertylocation.PropertyLocationServices
import app.propertylocation.PropertyLocationServicesValidator
import com.norravia.common.core.Country
import com.norravia.common.location.LocationPickData
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesData
import com.norravia.services.posting.impl.propertylocation.domain.model.MapLocationMode
import com.norravia.services.posting.impl.propertylocation.domain.model.PropertyLocationNames
import com.norravia.services.posting.impl.propertylocation.ui.propertylocation.joinWithComma
import json.JsonCodec

class PropertyLocationRequestBuilder {

    /**
     * Becomes the legacy isPropertyExactLocation value: 1 only for EXACT_ADDRESS, and 0 for every
     * other mode.
     */
    fun exactAddressFlag(mode: MapLocationMode): Int =
        if (mode == MapLocationMode.EXACT_ADDRESS) 1 else 0

    fun locationTypeName(mode: MapLocationMode): String =
        if (mode == MapLocationMode.EXACT_ADDRESS) PropertyLocationNames.EXACT.toString()
        else PropertyLocationNames.GENERAL.toString()

    /**
     * The precision is 0.0 for an exact address and 0.75 for a general area.
     */
    fun precisionFor(mode: MapLocationMode): Double =
        if (mode == MapLocationMode.EXACT_ADDRESS) 0.0 else 0.75

    fun buildRequest(propertyLocationData: PropertyLocationData, country: Country): PropertyLocationServices {
        // The precision is computed once so the JSON precision and the legacy pcc come from the
        // same value. toLong truncates it, so pcc is 0 in both modes, because 0.75 truncates to 0.
        val precision = precisionFor(propertyLocationData.mapLocationMode)
        // Both payloads send a fixed accuracy of 12. For the legacy object, ids become strings, so
        // a city id of 0 is sent as "0" and a null district id stays null. Each validity flag is
        // true only for a non-blank field, so a street of " " counts as invalid. formErrors is
        // passed through unchanged as showFormErrors.
        return PropertyLocationServices(
            propertyLocationServicesData = JsonCodec.encodeToString(
                PropertyLocationServicesData.serializer(),
                PropertyLocationServicesData(
                    locationType = locationTypeName(propertyLocationData.mapLocationMode),
                    countryId = country.code,
                    streetAddress = propertyLocationData.streetAddress,
                    buildingNumber = propertyLocationData.buildingNumber,
                    additionalStreet = propertyLocationData.additionalInfo,
                    zipCode = propertyLocationData.zipCode,
                    region = propertyLocationData.regionName,
                    cityName = propertyLocationData.cityName,
                    district = propertyLocationData.districtName,
                    cityId = propertyLocationData.cityId,
                    districtId = propertyLocationData.districtId,
                    latitude = propertyLocationData.latLng.latitude,
                    longitude = propertyLocationData.latLng.longitude,
                    accuracy = 12,
                    precision = precision,
                )

            ),
            locationPickDataLegacy = LocationPickData(
                label = joinWithComma(
                    propertyLocationData.cityName,
                    propertyLocationData.districtName
                ),
                longitude = propertyLocationData.latLng.longitude,
                latitude = propertyLocationData.latLng.latitude,
                accuracy = 12,
                pcc = precision.toLong(),
                districtId = propertyLocationData.districtId?.toString(),
                regionId = propertyLocationData.regionId?.toString(),
                cityId = propertyLocationData.cityId.toString(),
                cityName = propertyLocationData.cityName,
                districtName = propertyLocationData.districtName,
                regionName = propertyLocationData.regionName,
                isPropertyExactLocation = exactAddressFlag(propertyLocationData.mapLocationMode)
            ),
            propertyLocationServicesValidator = PropertyLocationServicesValidator(
                isStreetAddressValid = propertyLocationData.streetAddress.isNotBlank(),
                isBuildingNumberValid = propertyLocationData.buildingNumber.isNotBlank(),
                isZipCodeValid = propertyLocationData.zipCode.isNotBlank(),
                isCityDistrictValid = propertyLocationData.cityName.isNotBlank(),
            ),
            showFormErrors = propertyLocationData.formErrors
        )
    }

    companion object
}
