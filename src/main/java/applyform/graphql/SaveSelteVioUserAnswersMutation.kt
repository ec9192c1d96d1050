/*
 * Describes the SaveSelteVioUserAnswers mutation, which sends an ID and a list of
 * ApplyQuestionUserAnswerInput answers and reads back a single nullable string.
 * SaveSelteVioUserAnswersMutationAdapter writes both values as variables, and the selections
 * adapter parses the reply into Data. Equality and hashing cover both properties.
 */
package applyform.graphql

import app.candidateprofile.SaveSelteVioUserAnswersMutationAdapter
import app.candidateprofile.SaveSelteVioUserAnswersMutationSelections
import applyinput.ApplyQuestionUserAnswerInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SaveSelteVioUserAnswersMutation(
  val ID: String,
  val answers: List<ApplyQuestionUserAnswerInput>
) : Mutation<SaveSelteVioUserAnswersMutation.Data> {
  override fun document(): String = Companion.getQueryText()

  override fun id(): String = "f8f8bb1d1ab0b64b5ec0eb19c7d25b251ae558a6b2f8ecb4de954f5b2effb605"

  override fun name(): String = "SaveSelteVioUserAnswers"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SaveSelteVioUserAnswersMutationAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      SaveSelteVioUserAnswersMutationSelections.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is SaveSelteVioUserAnswersMutation) return false

    if (ID != other.ID) return false

    // List equality checks elements one by one in order, so the same answers in a different order
    // make two operations unequal.
    if (answers != other.answers) return false

    return true
  }

  /**
   * Combines the two hashes as a data class would. For example, if ID hashes to 2 and answers to
   * 5, the result is 2 * 31 + 5 = 67.
   */
  override fun hashCode(): Int = ID.hashCode() * 31 + answers.hashCode()

  override fun toString(): String =
      "SaveSelteVioUserAnswersMutation(ID=$ID, answers=$answers)"

  /**
   *  Operation document sent to the server.
   */
  companion object {
    /**
     * The $ID variable is passed as the applicationID argument, and the result is aliased to
     * selteVio, the key the response class reads.
     */
    fun getQueryText() : String = "mutation SaveSelteVioUserAnswers(\$ID: ID!, \$answers: [ApplyQuestionUserAnswerInput!]!) { candidateProfile: CandidateProfile { selteVio: SaveSelteVioUserAnswers(applicationID: \$ID, answers: \$answers) } }"
  }

  data class Data(
    val candidateProfile: CandidateProfile?
  ) : Mutation.Data

  /**
   *  Parameters for CandidateProfile
   *  ---------------
   *  - SaveSelteVioUserAnswers
   */
  data class CandidateProfile(
    val selteVio: String?
  )
}
