/*
 * Turns an AutoSuggestQuery into its JSON variables object. The phrase and type are always
 * written, and the limit only when the caller set it.
 */
package adapter

import applyform.graphql.AutoSuggestQuery
import candidateprofile.adapter.SuggestionTypeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/** Writes AutoSuggestQuery's variables: the phrase, the suggestion type and the limit when given. */
object AutoSuggestQuery_VariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoSuggestQuery) {
        writer.name("phrase")
        StringAdapter.toJson(writer, customScalarAdapters, value.phrase)
        writer.name("type")
        SuggestionTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        // Optional.Absent leaves the "limit" key out. Optional.Present(null) still writes "limit":
        // null, because present() unwraps to the nullable int adapter.
        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
    }
}
