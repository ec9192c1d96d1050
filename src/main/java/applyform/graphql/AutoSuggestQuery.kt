package applyform.graphql

import adapter.AutoSuggestQuery_ResponseAdapter
import adapter.AutoSuggestQuery_VariablesAdapter
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2
import com.syletia.jobs.applyform.impl.type.suggestionType

data class AutoSuggestQuery(
    val phrase: String,
    val type: suggestionType,
    val limit: b0_2<Int?>,
) : d0_2<AutoSuggestQuery.Data> {
  override fun a(writer: w6.d_2, customScalarAdapters: n_2) {
    AutoSuggestQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun c(): String = document

  override fun b(): b_2<AutoSuggestQuery.Data> =
      d_2.d(AutoSuggestQuery_ResponseAdapter.AutoSuggestData, false)

  /**
   * Fixed hash of this document; keep it in step with any change to the query text.
   */
  override fun id(): String =
      "24a5a709849c5c8703aaa3e8230d40af17d3e820eeb0460a98f4d3301946dcb5"

  override fun d(): String = "AutoSuggest"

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
  ) : z_2.a_2

  companion object {
    /**
     * __typename is requested on both selections and the data classes declare it as a non-null
     * String, so removing it from the document would break parsing.
     */
    val document: String
      get() = """query AutoSuggest(${'$'}phrase: String!, ${'$'}type: suggestionType!, ${'$'}limit: Int) { candidateProfile: CandidateProfile { autoSuggest: AutoSuggest(phrase: ${'$'}phrase, type: ${'$'}type, limit: ${'$'}limit) { name __typename } __typename } }"""
  }
}
