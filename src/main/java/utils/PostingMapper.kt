package utils

import com.norravia.common.category.chooser.data.CategorySuggestionsResponse
import com.syletia.posting.models.PhotoUploadResponse
import com.syletia.posting.models.v1.ApolloTempFileResponse
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** The posting service's requests and answers as PostingDataProviderImpl sends and reads them (written from its calls). */
object PostingMapper {

    /** Strings, numbers, booleans, maps, lists and JSON as JSON; anything else by its text. */
    fun toJsonElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonElement(it.value) })
        is Iterable<*> -> JsonArray(value.map(::toJsonElement))
        else -> JsonPrimitive(value.toString())
    }

    fun toJsonObject(json: JsonElement): JsonObject = json.jsonObject

    /** The uploaded file: its name is its id on the file service, its image link where it shows. */
    fun toPhotoUploadResponse(response: ApolloTempFileResponse) = PhotoUploadResponse(
        url = response.links.image.href,
        apolloId = response.data.filename,
        apolloName = response.data.filename,
    )

    fun mapCategorySuggestions(response: CategorySuggestionsResponse) = response.data
}
