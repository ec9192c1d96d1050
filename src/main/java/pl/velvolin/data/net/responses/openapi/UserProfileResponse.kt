/*
 * Gives kotlinx.serialization the shape of a user profile reply. The outer object needs its data
 * key, since that property has no default. Inside it, a missing key in Data or in any nested
 * object decodes to null. SerialName maps the snake_case keys to camelCase properties.
 * Coordinates, the response time and the dates are kept as the strings sent, so any parsing is
 * left to the reader.
 */
package pl.velvolin.data.net.responses.openapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's public profile as the users/{id}/ endpoint sends it (read by UserProfileMapper). Every
 * field may be absent; the mapper gives the defaults.
 */
@Serializable
class UserProfileResponse(
    val data: Data,
) {
    /**
     * The nested map_position, average_response_time and business_data objects are null as a whole
     * when missing, so a reader checks the object before its fields.
     */
    @Serializable
    class Data(
        val id: String? = null,
        val uuid: String? = null,
        val name: String? = null,
        @SerialName("show_photo") val showPhoto: Boolean? = null,
        val type: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val photo: String? = null,
        @SerialName("social_network_account_type") val socialAccountType: String? = null,
        @SerialName("is_business") val business: Boolean? = null,
        @SerialName("business_type") val businessType: String? = null,
        @SerialName("map_position") val mapPosition: MapPosition? = null,
        @SerialName("is_online") val online: Boolean? = null,
        val created: String? = null,
        @SerialName("last_seen") val lastSeen: String? = null,
        @SerialName("profile_url") val profileUrl: String? = null,
        @SerialName("average_response_time") val averageTime: AverageTime? = null,
        @SerialName("business_data") val businessData: BusinessData? = null,
        val language: String? = null,
        @SerialName("protect_phone") val protectPhone: List<String>? = null,
    )

    /**
     * Each coordinate is nullable on its own, so one may arrive without the other.
     */
    @Serializable
    class MapPosition(
        val latitude: String? = null,
        val longitude: String? = null,
    )

    /**
     * The average reply time comes wrapped in its own object with a single string value.
     */
    @Serializable
    class AverageTime(val value: String? = null)

    /**
     * The business address comes in four separate parts, with up to three phone numbers, each
     * possibly null.
     */
    @Serializable
    class BusinessData(
        @SerialName("company_name") val companyName: String? = null,
        val description: String? = null,
        @SerialName("address_street") val addressStreet: String? = null,
        @SerialName("address_number") val addressNumber: String? = null,
        @SerialName("address_postcode") val addressPostcode: String? = null,
        @SerialName("address_city") val addressCity: String? = null,
        val phone1: String? = null,
        val phone2: String? = null,
        val phone3: String? = null,
        @SerialName("external_www") val externalWWW: String? = null,
        val logo: String? = null,
        @SerialName("banner_mobile") val bannerMobile: String? = null,
        @SerialName("business_page") val businessPage: Boolean? = null,
    )
}
