package applyform.graphql

import adapter.ApplyQuestionsQuery_ResponseAdapter
import adapter.ApplyQuestionsQuery_VariablesAdapter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2

/**
 * Equality and hashing come from the data class, so two queries with the same input compare equal.
 */
data class SelteVioQuery(val input: String) : d0_2<SelteVioQuery.Data> {
  override fun a(writer: w6.d_2, customScalarAdapters: n_2) {
    ApplyQuestionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun c(): String = document

  override fun b(): b_2<SelteVioQuery.Data> =
      d_2.d(ApplyQuestionsQuery_ResponseAdapter.SelteVioData, false)

  /**
   * Fixed hash identifying this operation's document; it must change whenever the document text
   * changes.
   */
  override fun id(): String =
      "f894a3f5f7335273112733174e7755422a03d1ce22b0a2f0f248f66afbff4f5f"

  override fun d(): String = "SelteVio"

  data class ApplyQuestion(
    val ID: String,
    val type: String,
    val label: String,
    val placeholder: String?,
    val answers: List<Answer>?,
  )

  data class Answer(
    val type: String,
    val label: String,
    val placeholder: String?,
    val value: String?,
  )

  data class CandidateProfile(
    val selteVio: List<ApplyQuestion>?,
  )

  data class Data(
    val candidateProfile: CandidateProfile?,
  ) : z_2.a_2

  companion object {
    /**
     * Field aliases match the real field names, so response keys are the lowercase names the data
     * classes use.
     */
    val document: String
      get() = """query SelteVio(${'$'}input: String!) { candidateProfile: CandidateProfile { selteVio: SelteVio(adID: ${'$'}input) { ID type label placeholder answers { type label placeholder value } } } }"""
  }
}
