/*
 * Describes a startup configuration response to decode with kotlinx.serialization: an optional
 * data block holding version values, named features with string options, authorization type names,
 * user targeting and an update flag. Every property defaults to null, so missing keys decode as
 * null.
 */
package pl.velvolin.app.startup.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class StartupConfigResponse(
    val data: Data? = null,
) {
    @Serializable
    class Data(
        val versions: Versions? = null,
        val features: List<Features>? = null,
        @SerialName("authorization_types")
        val authorizationTypes: List<String>? = null,
        val user: User? = null,
        @SerialName("app_update_available")
        val appUpdateAvailable: String? = null,
    )

    @Serializable
    class Features(
        val name: String? = null,
        val options: Map<String, String>? = null
    )

    /**
     * Targeting stays a raw JsonObject, so any object shape decodes without a fixed schema.
     */
    @Serializable
    class User(val targeting: JsonObject? = null)

    @Serializable
    class Versions(
        val categories: String? = null,
        @SerialName("posting_parameters")
        val postingParameters: Int? = null,
        @SerialName("search_parameters")
        val searchParameters: String? = null,
    )
}
