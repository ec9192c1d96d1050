package applyform.graphql

import adapter.AttachmentsUploadTokenQuery_ResponseAdapter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2

class AttachmentsUploadTokenQuery : d0_2<AttachmentsUploadTokenQuery.Data> {
  override fun a(writer: w6.d_2, customScalarAdapters: n_2) {
    // This operation doesn't have any variable
  }

  override fun c(): String = document

  override fun b(): b_2<AttachmentsUploadTokenQuery.Data> =
      d_2.d(AttachmentsUploadTokenQuery_ResponseAdapter.AttachmentsUploadTokenData, false)

  // Without variables every instance is equal to any other of this class
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Fixed operation hash; editing the document without changing it leaves the two out of step.
   */
  override fun id(): String =
      "7456f06dce758e2b7897ee3336a07298d99dc5af1b85941bae2bc32864074994"

  override fun d(): String = "AttachmentsUploadToken"

  data class CandidateProfile(
    val uploadToken: String,
  )

  /**
   * candidateProfile is nullable, so callers must handle a missing profile before reading
   * uploadToken.
   */
  data class Data(
    val candidateProfile: CandidateProfile?,
  ) : z_2.a_2

  companion object {
    val document: String
      get() = """query AttachmentsUploadToken { candidateProfile: CandidateProfile { uploadToken: UploadToken } }"""
  }
}
