/*
 * Describes the DeleteCv mutation for the Apollo client. It supplies fixed document text, a name,
 * an identifier and an adapter that reads the response JSON into DeleteCandidateProfile. Because
 * no variables are written, every instance sends the same request, and so equality and hashing
 * look only at the class.
 */
package applyform.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import app.candidateprofile.CandidateProfileResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

class DeleteCvMutation : Mutation<DeleteCvMutation.DeleteCandidateProfile> {
  override fun document(): String = Companion.getQueryText()

  override fun id(): String = "c65eae9ffdf7fe4f4a1e814f6aa0ece77cda1dcfe049e6692ecd2b35b0a81b5a"

  override fun name(): String = "DeleteCv"

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The operation takes no variables.
  }

  override fun adapter(): Adapter<DeleteCandidateProfile> = CandidateProfileResponseAdapter.obj()

  /**
   * Compares classes only, so any two DeleteCvMutation instances are equal, which matches the
   * constant hash below.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other::class.java == this::class.java

  override fun hashCode(): Int = DeleteCvMutation::class.hashCode()

  /**
   *  Operation document sent to the server.
   */
  companion object {
    // The alias candidateProfile sets the JSON key the response is read under, and DeleteCV has no
    // sub-selection, so it comes back as a single leaf value.
    fun getQueryText() : String = "mutation DeleteCv { candidateProfile: CandidateProfile { deleteCV: DeleteCV } }"
  }

  /**
   * Both levels are nullable, so a missing CandidateProfile object or a null DeleteCV result
   * reaches callers as null.
   */
  data class DeleteCandidateProfile(
    val candidateProfile: DeleteCvCandidateProfile?
  ) : Mutation.Data

  /**
   *  Parameters for CandidateProfile
   *  ---------------
   *  - DeleteCV
   */
  data class DeleteCvCandidateProfile(
    val deleteCV: String?
  )
}
