/*
 * Defines a GraphQL query with no variables that asks the server for the candidate profile's
 * upload token. Apollo runs it by sending the text from document() and decoding the JSON reply
 * into Data through the generated response adapter. Data.candidateProfile is nullable, so a reply
 * without a profile has no token.
 */
package applyform.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import adapter.AttachmentsUploadTokenQuery_ResponseAdapter

class AttachmentsUploadTokenQuery : Query<AttachmentsUploadTokenQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation doesn't have any variable
  }

  override fun document(): String = document

  /**
   * With obj(false), Apollo reads the object's fields in the order they arrive, with no buffering.
   */
  override fun adapter(): Adapter<Data> =
      AttachmentsUploadTokenQuery_ResponseAdapter.AttachmentsUploadTokenData.obj(false)

  // Without variables every instance is equal to any other of this class
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String =
      "7456f06dce758e2b7897ee3336a07298d99dc5af1b85941bae2bc32864074994"

  override fun name(): String = "AttachmentsUploadToken"

  data class CandidateProfile(
    val uploadToken: String,
  )

  data class Data(
    val candidateProfile: CandidateProfile?,
  ) : Query.Data

  companion object {
    /**
     * The getter is evaluated on each access. The aliases in the text equal the field names, so
     * the reply keys match the Data and CandidateProfile properties.
     */
    val document: String
      get() = """query AttachmentsUploadToken { candidateProfile: CandidateProfile { uploadToken: UploadToken } }"""
  }
}
