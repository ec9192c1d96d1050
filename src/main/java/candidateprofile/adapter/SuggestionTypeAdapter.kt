/*
 * Converts the suggestionType enum in both directions between its Kotlin constant and the raw
 * string used in GraphQL JSON.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.type.suggestionType

object SuggestionTypeAdapter : Adapter<suggestionType> {
    /**
     * The next token must be a non-null string, otherwise !! throws a NullPointerException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): suggestionType = suggestionType.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: suggestionType,
    ) {
        writer.value(value.rawValue)
    }
}
