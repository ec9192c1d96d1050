/*
 * Turns a startup config response into ConfigurationData, replacing each null field with an empty
 * list, a default object or zero. The top-level mapper hands versions, features and user to the
 * smaller mappers below it.
 */
package pl.velvolin.app.startup.response

import mapping.toJsonMap
import pl.velvolin.app.startup.data.ConfigurationData
import pl.velvolin.app.startup.data.FeaturesData
import pl.velvolin.app.startup.data.UserData
import pl.velvolin.app.startup.data.VersionsData

// Drops the entries whose value is null.
fun <K, V : Any> Map<K, V?>.filterNonNullValues(): Map<K, V> =
    mapNotNull { entry ->
        entry.value?.let { value -> entry.key to value }
    }.toMap()

/**
 * isDataValid is false only when the whole data block is missing, and appUpdateAvailable is the
 * one field left as null.
 */
fun StartupConfigResponse.toConfigurationData(): ConfigurationData = ConfigurationData(
    versionsData = data?.versions?.toVersionsData()
        ?: VersionsData(),
    features = data?.features?.map { it.toFeaturesData() }
        ?: emptyList(),
    authorizationTypesData = data?.authorizationTypes ?: emptyList(),
    user = data?.user?.toUserData()
        ?: UserData(),
    appUpdateAvailable = data?.appUpdateAvailable,
    isDataValid = data != null
)

fun StartupConfigResponse.Versions.toVersionsData(
): VersionsData = VersionsData(
    categories = categories.orEmpty(),
    postingParameters = postingParameters ?: 0,
    searchParameters = searchParameters.orEmpty()
)

fun StartupConfigResponse.Features.toFeaturesData(
): FeaturesData = FeaturesData(
    name = name.orEmpty(),
    options = options.orEmpty()
)

/**
 * Null targeting entries are dropped before the copy into a HashMap, so a missing targeting gives
 * an empty map.
 */
fun StartupConfigResponse.User.toUserData(): UserData =
    UserData(
        HashMap(
            targeting?.toJsonMap()?.filterNonNullValues().orEmpty()
        )
    )
