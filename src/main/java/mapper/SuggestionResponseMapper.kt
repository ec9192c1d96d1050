package mapper

import com.syletia.olx.posting.models.SuggestionField
import com.syletia.olx.posting.models.SuggestionResponse
import com.syletia.posting.models.SuggestionParam
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/*
 * A catalogue search result as the posting form's suggestion, for CatalogsViewModel: the same mapping as
 * posting/json/AddingMapper's toSuggestionField (which waits for the offer-posting models to compile).
 */
fun SuggestionResponse.map(): SuggestionField =
    SuggestionField(
        id = id,
        model = model,
        parameters = parameters?.map { (key, value) ->
            val keys: HashMap<String, String> = when (value) {
                is JsonObject -> HashMap(value.mapValues { (_, item) -> item.jsonPrimitive.content })
                is JsonArray -> HashMap(value.mapIndexed { index, item -> index.toString() to item.jsonPrimitive.content }.toMap())
                is JsonPrimitive -> hashMapOf("" to value.content)
                else -> HashMap<String, String>()
            }
            SuggestionParam(key = key.substring(key.indexOf(".") + 1), values = keys)
        },
    )
