/*
 * Describes the NewApply mutation, which sends one ApplicationInput as the $input variable and
 * reads back the applyNew string under candidateProfile. serializeVariables hands the whole
 * operation to NewApplyMutationAdapter to write the variables JSON, and adapter() supplies the
 * parser for the reply. Two operations with equal input are equal and hash alike, so equality
 * rests on ApplicationInput's own equals.
 */
package applyform.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import app.candidateprofile.NewApplyMutationAdapter
import app.candidateprofile.NewApplyMutationSelections
import applyinput.ApplicationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

class NewApplyMutation(
  val input: ApplicationInput
) : Mutation<NewApplyMutation.Data> {
  override fun document(): String = Companion.getQueryText()

  override fun id(): String = "af221b0f16b08c7f4dd05d5b88819fe115050c2283800137fe95b3193db0d263"

  override fun name(): String = "NewApply"

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this so the adapter can read input from the operation; the variable it writes must
    // match $input in the document text.
    NewApplyMutationAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      NewApplyMutationSelections.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is NewApplyMutation) return false

    if (input != other.input) return false

    return true
  }

  /**
   * Hashes input alone, mirroring equals, so equal operations always share a hash.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "NewApplyMutation(input=$input)"

  data class Data(
    val candidateProfile: CandidateProfile?
  ) : Mutation.Data

  /**
   *  Parameters for CandidateProfile
   *  ---------------
   *  - ApplyNew
   */
  data class CandidateProfile(
    val applyNew: String
  )

  /**
   *  Operation document sent to the server.
   */
  companion object {
    const val COUNT: Int = 8

    /**
     * The backslash stops Kotlin string interpolation, so the sent text holds the literal $input,
     * which the trailing ! declares non-null.
     */
    fun getQueryText() : String = "mutation NewApply(\$input: ApplicationInput!) { candidateProfile: CandidateProfile { applyNew: ApplyNew(input: \$input) } }"
  }
}
