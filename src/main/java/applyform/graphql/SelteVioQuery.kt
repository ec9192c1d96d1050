/*
 * Defines a GraphQL query that takes one string, input, and asks the candidate profile for a list
 * of questions through the SelteVio field. input is sent as that field's adID argument. Each
 * question carries an ID, type and label, and may have a placeholder and a list of answers.
 * Serialization and decoding use the ApplyQuestionsQuery adapters, and Data holds the reply.
 */
package applyform.graphql

import adapter.ApplyQuestionsQuery_ResponseAdapter
import adapter.ApplyQuestionsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SelteVioQuery(val input: String) : Query<SelteVioQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes input as the only variable the document declares.
    ApplyQuestionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = document

  override fun adapter(): Adapter<SelteVioQuery.Data> =
      ApplyQuestionsQuery_ResponseAdapter.SelteVioData.obj(false)

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun id(): String =
      "f894a3f5f7335273112733174e7755422a03d1ce22b0a2f0f248f66afbff4f5f"

  override fun name(): String = "SelteVio"

  /**
   * ID, type and label are non-null. A question without placeholder or answers gets null for those
   * fields.
   */
  data class ApplyQuestion(
    val ID: String,
    val type: String,
    val label: String,
    val placeholder: String?,
    val answers: List<Answer>?,
  )

  /**
   * Each answer needs a type and label. placeholder and value may be null.
   */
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
  ) : Query.Data

  companion object {
    val document: String
      get() = """query SelteVio(${'$'}input: String!) { candidateProfile: CandidateProfile { selteVio: SelteVio(adID: ${'$'}input) { ID type label placeholder answers { type label placeholder value } } } }"""
  }
}
