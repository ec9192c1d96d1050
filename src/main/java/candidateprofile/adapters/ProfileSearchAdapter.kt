/*
 * Writes the variables of AutoSuggestSkillsQuery: a required "phrase" string, a required "type"
 * handled by SuggestionTypeAdapter, and an optional "limit" integer. Only the writing direction is
 * supported; fromJson throws.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import candidateprofile.adapter.SuggestionTypeAdapter
import com.syletia.jobs.candidateprofile.impl.AutoSuggestSkillsQuery

object ProfileSearchAdapter : Adapter<AutoSuggestSkillsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoSuggestSkillsQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoSuggestSkillsQuery) {
      writer.name("phrase")
      StringAdapter.toJson(writer, customScalarAdapters, value.phrase)
      writer.name("type")
      // SuggestionTypeAdapter is called directly, with no nullable() wrapper, and "type" is
      // written on every call.
      SuggestionTypeAdapter.toJson(writer, customScalarAdapters, value.type)
      // Absent optional limit is left out of the JSON
      if (value.limit is Optional.Present) {
        writer.name("limit")
        // NullableIntAdapter accepts a null Int, so Optional.Present(null) is sent as an explicit
        // JSON null.
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
      }
    }
  }
