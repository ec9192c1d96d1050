/*
 * Bridges the posting form and the property location view: each coordinate is read from a photo's
 * location or from the form's map fields and wrapped in an extra for the location service, and a
 * picked location is written back into the same form fields. The composable view itself is drawn
 * by the injected helper, which receives the extra, the offer and the callbacks unchanged.
 */
package app.exactlocation

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng
import com.norravia.common.location.LocationPickData
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra
import com.syletia.olx.posting.models.ParameterField
import geo.GeoUtils
import photos.PhotoState
import posting.PostingLocationViewProvider
import app.propertylocation.PropertyLocationPostingData
import app.propertylocation.PropertyLocationServices
import api.ServicesPostingPropertyLocationHelper

/**
 * Implementation of [PostingLocationViewProvider].
 *
 * @param servicesPostingPropertyLocationHelper Helper that renders the property location view.
 */
class PostingLocationViewProviderImpl(
    private val servicesPostingPropertyLocationHelper: ServicesPostingPropertyLocationHelper,
) : PostingLocationViewProvider {

    /**
     * True whenever the new exact-location flow is off; with it on, true only once an exact
     * location has been set.
     */
    override fun shouldRefreshVisibility(isNewExactLocationEnabled: Boolean, wasExactLocationSet: Boolean): Boolean {
        return !isNewExactLocationEnabled || wasExactLocationSet
    }

    override fun getPropertyLocationExtra(
        photoState: PhotoState?,
        postFields: LinkedHashMap<String, ParameterField>,
        exactLocationChangeFeatureFlagValue: Boolean
    ): PropertyLocationServicesDataExtra? {
        // Each coordinate prefers the photo's location and falls back to parsing the form field,
        // so a missing field or text such as "abc" that is not a number gives null.
        val latitude = photoState?.location?.latitude
            ?: postFields["map_lat"]?.value?.toDoubleOrNull()
        val longitude = photoState?.location?.longitude
            ?: postFields["map_lon"]?.value?.toDoubleOrNull()
        // No extra is built when the feature flag is off or when either coordinate is still null.
        return if (exactLocationChangeFeatureFlagValue && latitude != null && longitude != null)
            PropertyLocationServicesDataExtra(LatLng(latitude, longitude))
        else
            null
    }

    /**
     * Only fields already present in the map are overwritten, because the safe call skips a
     * missing key. The radius number is stored as its string form.
     */
    override fun updatePostFields(locationPickData: LocationPickData, postFields: LinkedHashMap<String, ParameterField>) {
        postFields["map_lat"]?.value = GeoUtils.getLatitudeString(locationPickData)
        postFields["map_lon"]?.value = GeoUtils.getLongitudeString(locationPickData)
        postFields["city_id"]?.value = locationPickData.cityId
        postFields["city_name"]?.value = locationPickData.cityName
        postFields["district_id"]?.value = locationPickData.districtId
        postFields["district_name"]?.value = locationPickData.districtName
        postFields["region_id"]?.value = locationPickData.regionId
        postFields["region_name"]?.value = locationPickData.regionName
        postFields["radius"]?.value = locationPickData.radius.toString()
    }

    @Composable
    override fun getPropertyLocationView(
        propertyLocationPostingData: PropertyLocationPostingData,
        propertyLocationServicesDataExtra: PropertyLocationServicesDataExtra?,
        propertyLocationSvcOffer: PropertyLocationServices,
        onRefreshVisibility: (Boolean) -> Unit,
        onPropertyLocationUpdated: (PropertyLocationServices) -> Unit,
        mapExactLocationLauncher: (PropertyLocationServicesDataExtra) -> Unit
    ) {
        servicesPostingPropertyLocationHelper.GetPropertyLocationView(
            propertyLocationPostingData,
            propertyLocationServicesDataExtra,
            propertyLocationSvcOffer,
            onRefreshVisibility,
            onPropertyLocationUpdated,
            mapExactLocationLauncher
        )
    }
}
