package com.norravia.services.posting.impl.propertylocation.domain.usecase

import api.VelvaTecConfigHelper
import com.google.android.gms.maps.model.LatLng
import propertylocation.mapping.PropertyLocationConverter

class GetPropertyLocationPreferencesUseCase(
    private val velvaTecConfigHelper: VelvaTecConfigHelper,
    private val propertyLocationMapper: PropertyLocationConverter
) {
    /**
     * The ad's stored property location (its services preferences) is read first because the
     * mapper needs that model together with both map points to build the preferences.
     */
    suspend fun getPropertyLocationPreferences(
        postingId: String,
        latLng: LatLng?,
        latLngCityDistrict: LatLng?
    ) = run {
        val propertyLocationModel = velvaTecConfigHelper.getCustomizedLocation(postingId)
        propertyLocationMapper.fromGeocodeResult(propertyLocationModel, latLng, latLngCityDistrict)
    }
}
