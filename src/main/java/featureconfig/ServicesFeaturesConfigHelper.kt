package featureconfig

import property.location.PropertyLocationExternal

/**
 * The services features config as the posting form's property location asks it (written from
 * GetVelvaTecConfigUseCase2 and GetPropertyLocationPreferencesUseCase): whether the feature is on,
 * and the property location read from a scan result's JSON.
 */
interface ServicesFeaturesConfigHelper {
    suspend fun getServicesFeatureConfig(configJson: String): Boolean

    suspend fun getPropertyLocationConfig(propertyScanResultJson: String): PropertyLocationExternal?
}
