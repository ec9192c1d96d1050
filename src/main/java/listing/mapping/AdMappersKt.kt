package listing.mapping

import com.norravia.common.data.account.SocialAccountType
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdContact
import com.norravia.common.data.openapi.AdLocation
import com.norravia.common.data.openapi.AdPhoto
import com.norravia.common.data.openapi.AdPromotion
import com.norravia.common.data.openapi.AdStatus
import com.norravia.common.data.openapi.Delivery
import com.norravia.common.data.openapi.DeliveryMode
import com.norravia.common.data.openapi.IdNamePair
import com.norravia.common.data.openapi.MapLocation
import com.norravia.common.data.openapi.Partner
import com.norravia.common.data.openapi.Rock
import com.norravia.common.data.openapi.User
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.listing.AdListModel
import com.norravia.listing.responses.AdDataResponse
import com.norravia.listing.responses.AdListResponse
import com.norravia.listing.responses.AdParamResponse
import json.JsonUtils
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Converts a string to a Date object
 *
 * @receiver string to be parsed
 */
fun String.parseDate(): Date {
    // The offset is parsed first as "+01:00" (XXX) and, only if that throws ParseException, as
    // "+0100" (XX); a second failure propagates to the caller. A new SimpleDateFormat is built per
    // call because instances are not thread-safe.
    return try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(this)
    } catch(e: ParseException) {
        // Example: "2024-01-05T10:00:00+0100" fails XXX and succeeds here; "Z" is accepted by both
        // patterns.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX").parse(this)
    }
}

/**
 * Converts [AdDataResponse.Category] object to [Ad.Category] object
 *
 * @receiver [AdDataResponse.Category] to be converted
 */
internal fun AdDataResponse.Category.toCategory() =
    Ad.Category(id(), type())

/**
 * Converts [AdDataResponse] object to [Ad] object
 *
 * @receiver [AdDataResponse] to be converted
 */
internal fun AdDataResponse.toAd(): Ad =
    Ad(
        id(), url(), title(), lastRefreshTime()?.parseDate(), createdTime()?.parseDate(), pushupTime()?.parseDate(),
        validToTime()?.parseDate(), description(), promotion()?.toAdPromotion(), category()?.toCategory(), params().map { it.toAdParam() },
        keyParams(), isBusiness(), user()?.toUser() ?: User(""), AdStatus.fromString(status()), contact()?.toAdContact() ?: AdContact(),
        mapLocation()?.toMapLocation() ?: MapLocation(), location().toAdLocation(), photos()?.map { it.toAdPhoto() },
        partner()?.toPartner(), externalUrl(), delivery()?.toDelivery(), offerType(), shopSubdomain = shop()?.subdomain()
    )

/**
 * Converts [AdDataResponse.AdContact] object to [AdContact] object
 *
 * @receiver [AdDataResponse.AdContact] to be converted
 */
internal fun AdDataResponse.AdContact.toAdContact() =
    AdContact(phone(), chat(), negotiation())

/**
 * Converts [AdDataResponse.AdLocation] object to [AdLocation] object
 *
 * @receiver [AdDataResponse.AdLocation] to be converted
 */
internal fun AdDataResponse.AdLocation.toAdLocation() =
    AdLocation(city()?.toIdNamePair(), district()?.toIdNamePair(), region()?.toIdNamePair())

/**
 * Converts [AdDataResponse.AdPhoto] object to [AdPhoto] object
 *
 * @receiver [AdDataResponse.AdPhoto] to be converted
 */
internal fun AdDataResponse.AdPhoto.toAdPhoto() =
    AdPhoto(width() ?: 0, height() ?: 0, link())

/**
 * Converts [AdDataResponse.AdPromotion] object to [AdPromotion] object
 *
 * @receiver [AdDataResponse.AdPromotion] to be converted
 */
internal fun AdDataResponse.AdPromotion.toAdPromotion() =
    AdPromotion(options = ArrayList(options() ?: emptyList()), isUrgent = isUrgent())

/**
 * Converts [AdDataResponse.Delivery] object to [Delivery] object
 *
 * @receiver [AdDataResponse.Delivery] to be converted
 */
internal fun AdDataResponse.Delivery.toDelivery() =
    Delivery(rock()?.toRock())

/**
 * Converts [AdDataResponse.IdNamePair] object to [IdNamePair] object
 *
 * @receiver [AdDataResponse.IdNamePair] to be converted
 */
internal fun AdDataResponse.IdNamePair.toIdNamePair() =
    IdNamePair(id(), name())

/**
 * Converts [AdDataResponse.MapLocation] object to [MapLocation] object
 *
 * @receiver [AdDataResponse.MapLocation] to be converted
 */
internal fun AdDataResponse.MapLocation.toMapLocation() =
    MapLocation(zoom()?: 13, latitude() ?: 0f, longitude() ?: 0f, radius() ?: 0f, showDetailed())

/**
 * Converts [AdDataResponse.Partner] object to [Partner] object
 *
 * @receiver [AdDataResponse.Partner] to be converted
 */
internal fun AdDataResponse.Partner.toPartner() =
    Partner(code())

/**
 * Converts [AdDataResponse.Delivery.Rock] object to [Rock] object
 *
 * @receiver [AdDataResponse.Delivery.Rock] to be converted
 */
internal fun AdDataResponse.Delivery.Rock.toRock() =
    Rock(offerId(), active(), when (mode()) {
        // Any mode string not matching one of these three API values, including null, falls back
        // to NOT_APPLICABLE_OR_UNDEFINED_VALUE.
        DeliveryMode.BUY_WITH_DELIVERY.apiValue() -> DeliveryMode.BUY_WITH_DELIVERY
        DeliveryMode.ASK_FOR_DELIVERY.apiValue() -> DeliveryMode.ASK_FOR_DELIVERY
        DeliveryMode.NOT_ELIGIBLE.apiValue() -> DeliveryMode.NOT_ELIGIBLE
        else -> DeliveryMode.NOT_APPLICABLE_OR_UNDEFINED_VALUE
    })

/**
 * Converts [AdDataResponse.User] object to [User] object
 *
 * @receiver [AdDataResponse.User] to be converted
 */
internal fun AdDataResponse.User.toUser() =
    User(
        id(), name(), otherAdsEnabled(), logo(), logoAdPage(), bannerMobile(),
        accountType = SocialAccountType.fromString(socialNetworkAccountType()), photo(), about(), created(), companyName(), isBusiness(), isOlxDirect = isOlxDirect()
    )

/**
 * Converts [AdParamResponse] object to [AdParam] object
 *
 * @receiver [AdParamResponse] to be converted
 */
internal fun AdParamResponse.toAdParam() =
    AdParam(key(), name(), type(), value().toParamMap())

/**
 * Converts [AdListResponse] object to [AdListModel] object
 *
 * @receiver [AdListResponse] to be converted
 */
fun AdListResponse.toAdListModel(): AdListModel {
    // A null data list yields an empty item list rather than a null one, so metadata mapping below
    // always receives a list.
    val items = ArrayList(data()?.map { it.toAd() } ?: emptyList())
    // Metadata is built from the already mapped items, so items must be converted before the
    // model.
    return AdListModel(
        items = items,
        error = error()?.detail(),
        metadata = metadata()?.let { AdListMetadataMapper.toAdListMetadataModel(it, items) },
        pagination = pagination()?.let { PaginationMapper.toPagination(it) }
    )
}

/**
 * Converts [AdParam] in the form of [JsonObject] to HashMap<[String], Any>
 *
 * @receiver [JsonObject] to be converted
 */
internal fun JsonObject.toParamMap(): HashMap<String, Any?> {
    val map = mutableMapOf<String, Any?>()
    this.forEach { (key, value) ->
        map[key] = runCatching {
            // Each value is tried as a string first, then boolean, long, double and finally raw
            // content, so "true" quoted stays the String "true" while unquoted true becomes a
            // Boolean; any exception leaves that key mapped to null instead of aborting the whole
            // map.
            val unwrapped = JsonUtils.primitiveOrNull(value)
            if (unwrapped != null && unwrapped.isString) unwrapped.content
            else JsonUtils.booleanOrNull(unwrapped) ?: JsonUtils.longOrNull(unwrapped) ?: JsonUtils.doubleOrNull(unwrapped)
            ?: JsonUtils.contentOrNull(unwrapped)
        }.getOrNull()
    }
    // Copied into a HashMap because AdParam takes HashMap<String, Any?>; keys with null values are
    // kept, not dropped.
    return HashMap(map)
}

/**
 * Converts [JsonArray] object to [List]
 *
 * @receiver [JsonArray] to be converted
 */
internal fun JsonArray.toJsonList(): List<*> {
    // Nested arrays and objects recurse; primitives become their content string, and a JSON null
    // becomes whatever contentOrNull returns for it.
    return JsonUtils.elements(this).map { element ->
        when(element) {
            is JsonArray -> element.toJsonList()
            is JsonObject -> element.toJsonMap()
            else -> JsonUtils.contentOrNull(JsonUtils.primitiveOrNull(element))
        }
    }
}

/**
 * Converts [JsonObject] object to [Map]
 *
 * @receiver [JsonObject] to be converted
 */
internal fun JsonObject.toJsonMap(): Map<String, Any?> {
    // Same element rules as toJsonList, so arrays and objects may nest to any depth; key order
    // follows the JsonObject.
    return this.mapValues { (_, element) ->
        when (element) {
            is JsonArray -> element.toJsonList()
            is JsonObject -> element.toJsonMap()
            else -> JsonUtils.contentOrNull(JsonUtils.primitiveOrNull(element))
        }
    }
}
