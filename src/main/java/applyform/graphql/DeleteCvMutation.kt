package applyform.graphql

import app.candidateprofile.CandidateProfileResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.z_2
import json.JsonWriter

/**
 * Has no constructor parameters, so every instance describes the same operation and any two
 * instances compare equal.
 */
class DeleteCvMutation : Mutation<DeleteCvMutation.Data> {
  override fun c(): String = Companion.getQueryText()

  /**
   * Fixed hash identifying this operation document; it has to change whenever the text from
   * getQueryText changes.
   */
  override fun id(): String = "c65eae9ffdf7fe4f4a1e814f6aa0ece77cda1dcfe049e6692ecd2b35b0a81b5a"

  override fun d(): String = "DeleteCv"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The operation takes no variables.
  }

  override fun b(): Adapter<Data> = CandidateProfileResponseAdapter.obj()

  /**
   * Equality is by class only, since there is no state to compare.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other::class.java == this::class.java

  override fun hashCode(): Int = DeleteCvMutation::class.hashCode()

  /**
   *  Operation document sent to the server.
   */
  companion object {
    fun getQueryText() : String = "mutation DeleteCv { candidateProfile: CandidateProfile { deleteCV: DeleteCV } }"
  }

  data class Data(
    val candidateProfile: CandidateProfile?
  ) : z_2.a_2

  /**
   *  Parameters for CandidateProfile
   *  ---------------
   *  - DeleteCV
   */
  data class CandidateProfile(
    val deleteCV: String?
  )
}
