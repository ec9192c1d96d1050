/*
 * Converts between a listing page's JSON and AdListModel by hand, working on JsonElement trees
 * instead of generated field serializers. deserialize reads data, error, metadata and links
 * leniently: a field of the wrong JSON type becomes null or is skipped rather than failing.
 * serialize writes back a smaller object. toMetadata is also reached through the JsonObject
 * extension above, so other mappers can read a metadata object on its own. Both directions need a
 * Json decoder or encoder.
 */
package listing.mapping

import com.norravia.common.data.openapi.Ad
import com.norravia.listing.AdListMetadataModel
import com.norravia.listing.AdListModel
import com.norravia.listing.AdListSource
import com.norravia.listing.Href
import com.norravia.listing.Pagination
import com.norravia.listing.SearchSuggestion
import com.norravia.listing.SearchSuggestionChange
import com.norravia.listing.StringArraySearchSuggestionChange
import com.norravia.listing.StringSearchSuggestionChange
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/** A response's `metadata` object read as a page's (AdListSerializer), e.g. a single ad's (talrora.toAdModel). */
fun JsonObject.toAdListMetadataModel(): AdListMetadataModel = with(AdListSerializer) { toMetadata() }

/**
 * Reads a page of ads as the listing endpoints send it: `data` (the ads), `error` (a text or an
 * object with a `detail`), `metadata` and `links` (`self`, `first`, `next`, `last`, each with an
 * `href`).
 */
object AdListSerializer : KSerializer<AdListModel> {

    /**
     * The descriptor lists no elements, since the body is built and read as a JSON tree.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AdListModel")

    /**
     * The ads still go through the generated Ad serializer, so the rules for each ad's fields stay
     * there.
     */
    private val adsSerializer = ListSerializer(Ad.serializer())

    override fun deserialize(decoder: Decoder): AdListModel {
        // Any non-JSON format throws SerializationException, because the body can only be read as
        // a tree.
        val json = decoder as? JsonDecoder ?: throw SerializationException("AdListModel is read from JSON only")
        val root = json.decodeJsonElement() as? JsonObject ?: throw SerializationException("AdListModel: not an object")
        // A data field that is missing or not an array leaves ads null, not empty; for example
        // "data": {} gives null.
        val ads = root["data"].takeIf { it is JsonArray }?.let { json.json.decodeFromJsonElement(adsSerializer, it) }
        // For example, "error": "x" gives x, {"detail":"y"} gives y, {"code":5} gives its JSON
        // text, and null or a missing field gives null.
        val error = when (val e = root["error"]) {
            is JsonPrimitive -> e.contentOrNull
            is JsonObject -> (e["detail"] as? JsonPrimitive)?.contentOrNull ?: e.toString()
            else -> null
        }
        return AdListModel(
            ads = ads?.toMutableList(),
            error = error,
            metadata = (root["metadata"] as? JsonObject)?.toMetadata(),
            pagination = (root["links"] as? JsonObject)?.toPagination(),
        )
    }

    override fun serialize(encoder: Encoder, value: AdListModel) {
        val json = encoder as? JsonEncoder ?: throw SerializationException("AdListModel is written as JSON only")
        json.encodeJsonElement(buildJsonObject {
            // Null ads are written as an empty array, so reading the result back gives an empty
            // list instead of null.
            put("data", json.json.encodeToJsonElement(adsSerializer, value.ads.orEmpty()))
            value.error?.let { put("error", it) }
            // Only total_elements and search_id are written, so promoted, source,
            // search_suggestion and the other metadata are lost on a round trip.
            value.metadata?.let { metadata ->
                put("metadata", buildJsonObject {
                    put("total_elements", metadata.totalElements)
                    metadata.searchId?.let { put("search_id", it) }
                })
            }
            value.pagination?.let { pagination ->
                put("links", buildJsonObject {
                    // A link without a url is left out, and href reads a missing link back as
                    // null.
                    pagination.selfLink?.url?.let { put("self", buildJsonObject { put("href", it) }) }
                    pagination.firstLink?.url?.let { put("first", buildJsonObject { put("href", it) }) }
                    pagination.nextLink?.url?.let { put("next", buildJsonObject { put("href", it) }) }
                    pagination.lastLink?.url?.let { put("last", buildJsonObject { put("href", it) }) }
                })
            }
        })
    }

    private fun JsonObject.toPagination() = Pagination(
        selfLink = href("self"),
        firstLink = href("first"),
        nextLink = href("next"),
        lastLink = href("last"),
    )

    /**
     * Needs an object under the key with a primitive href; anything else gives null.
     */
    private fun JsonObject.href(key: String): Href? =
        ((this[key] as? JsonObject)?.get("href") as? JsonPrimitive)?.contentOrNull?.let { Href(it) }

    /**
     * total_elements falls back to 0 when it is missing or not an int. tiles, adverts and
     * subSections are always null here.
     */
    internal fun JsonObject.toMetadata() = AdListMetadataModel(
        totalElements = (this["total_elements"] as? JsonPrimitive)?.intOrNull ?: 0,
        promoted = ints("promoted"),
        campaignSource = (this["source"] as? JsonObject)?.mapValues { (_, ids) -> strings(ids).orEmpty() },
        tiles = null,
        adverts = null,
        newAds = ints("new"),
        searchSuggestion = (this["search_suggestion"] as? JsonObject)?.toSearchSuggestion(),
        searchId = (this["search_id"] as? JsonPrimitive)?.contentOrNull,
        adListSource = (this["ad_list_source"] as? JsonObject)?.let {
            // promoted and organic are each null when absent or not an array.
            AdListSource(promoted = strings(it["promoted"]), organic = strings(it["organic"]))
        },
        sourceScoresList = (this["source_scores"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.doubleOrNull },
        subSections = null,
    )

    private fun JsonObject.toSearchSuggestion() = SearchSuggestion(
        type = SearchSuggestion.SearchSuggestionType.fromValue((this["type"] as? JsonPrimitive)?.contentOrNull),
        changes = (this["changes"] as? JsonObject)?.mapValues { (_, change) -> change.toChange() },
        text = (this["text"] as? JsonPrimitive)?.contentOrNull,
    )

    /**
     * An array becomes a string-array change, and a JSON null or primitive becomes a single string
     * change. An object falls back to its JSON text.
     */
    private fun JsonElement.toChange(): SearchSuggestionChange<*> = when (this) {
        is JsonArray -> StringArraySearchSuggestionChange(strings(this))
        is JsonNull -> StringSearchSuggestionChange(null)
        is JsonPrimitive -> StringSearchSuggestionChange(contentOrNull)
        else -> StringSearchSuggestionChange(toString())
    }

    /**
     * Entries whose content does not parse as an Int are dropped; for example, [1, "2", 3.5] gives
     * [1, 2].
     */
    private fun JsonObject.ints(key: String): List<Int>? =
        (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.intOrNull }

    /**
     * Each primitive's content is kept as text, so numbers become strings and JSON nulls are
     * dropped.
     */
    private fun strings(element: JsonElement?): List<String>? =
        (element as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
}
