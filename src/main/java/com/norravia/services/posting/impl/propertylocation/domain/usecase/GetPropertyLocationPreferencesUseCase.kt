package com.norravia.services.posting.impl.propertylocation.domain.usecase

import com.google.android.gms.maps.model.LatLng
import featureconfig.ServicesFeaturesConfigHelper
import propertylocation.mapping.PropertyLocationConverter

internal class GetPropertyLocationPreferencesUseCase(
    private val velvaTecConfigHelper: ServicesFeaturesConfigHelper,
    private val propertyLocationMapper: PropertyLocationConverter
) {
    /**
     * Config is parsed from the scan JSON first because the mapper needs that model together with
     * both map corners to build the preferences.
     */
    suspend fun getPropertyLocationPreferences(
        propertyScanResultJson: String,
        centerLatLng: LatLng,
        topRightLatLng: LatLng
    ) = run {
        val propertyLocationModel = velvaTecConfigHelper.getPropertyLocationConfig(propertyScanResultJson)
        propertyLocationMapper.fromGeocodeResult(propertyLocationModel, centerLatLng, topRightLatLng)
    }
}
