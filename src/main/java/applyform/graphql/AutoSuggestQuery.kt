/*
 * Defines a GraphQL query that asks the candidate profile for autocomplete suggestions for a
 * phrase of a given suggestionType, with an optional limit. Apollo writes the three constructor
 * values as variables, sends the text from document(), and decodes the reply into Data. Because
 * this is a data class, two queries are equal only when phrase, type and limit all match.
 */
package applyform.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import adapter.AutoSuggestQuery_ResponseAdapter
import adapter.AutoSuggestQuery_VariablesAdapter
import com.syletia.jobs.applyform.impl.type.suggestionType

data class AutoSuggestQuery(
    val phrase: String,
    val type: suggestionType,
    val limit: Optional<Int?>,
) : Query<AutoSuggestQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes phrase, type and limit from this instance as the JSON variables named in the
    // document.
    AutoSuggestQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = document

  override fun adapter(): Adapter<Data> =
      AutoSuggestQuery_ResponseAdapter.AutoSuggestData.obj(false)

  override fun id(): String =
      "24a5a709849c5c8703aaa3e8230d40af17d3e820eeb0460a98f4d3301946dcb5"

  override fun name(): String = "AutoSuggest"

  /**
   * Both autoSuggest and each suggestion's name may be null. __typename is always present because
   * the document selects it at each level.
   */
  data class CandidateProfile(
    val autoSuggest: List<AutoSuggest>?,
    val __typename: String,
  )

  data class AutoSuggest(
    val name: String?,
    val __typename: String,
  )

  data class Data(
    val candidateProfile: CandidateProfile?,
  ) : Query.Data

  companion object {
    /**
     * In a raw string, ${'$'} yields a literal dollar sign, so the text declares $phrase, $type
     * and $limit.
     */
    val document: String
      get() = """query AutoSuggest(${'$'}phrase: String!, ${'$'}type: suggestionType!, ${'$'}limit: Int) { candidateProfile: CandidateProfile { autoSuggest: AutoSuggest(phrase: ${'$'}phrase, type: ${'$'}type, limit: ${'$'}limit) { name __typename } __typename } }"""
  }
}
