/*
 * Sends a mutation carrying a ProfileLinkInput as the input variable and reads back a CV record.
 * InputAdapter writes the variables. CandidateProfileWrapperAdapter6 parses the reply into
 * CandidateProfileResponse, which holds an optional CandidateProfileWrapper whose optional cv is a
 * CandidateCvFile. The runtime takes id(), document() and name() from the companion constants, so
 * editing OPERATION_DOCUMENT means keeping these classes and adapters in step.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import candidateprofile.adapters.CandidateProfileWrapperAdapter6
import candidateprofile.adapters.InputAdapter
import candidate.profile.input2.ProfileLinkInput

data class CandidateProfileCvData(
    val input: ProfileLinkInput,
) : Mutation<CandidateProfileCvData.CandidateProfileResponse> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun adapter(): Adapter<CandidateProfileCvData.CandidateProfileResponse> =
      CandidateProfileWrapperAdapter6.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Printed under the GraphQL operation's name.
  override fun toString(): String = "UploadCvMutation(input=$input)"

  data class CandidateProfileResponse(
    val candidateProfile: CandidateProfileWrapper?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(candidateProfile=$candidateProfile)"
  }

  data class CandidateProfileWrapper(
    val cv: CandidateCvFile?,
  ) {
    override fun toString(): String = "CandidateProfile(cv=$cv)"
  }

  data class CandidateCvFile(
    val ID: String,
    val name: String,
    val downloadURL: String,
    val downloadToken: String,
    val createdAt: String,
  ) {
    override fun toString(): String =
        "Cv(ID=$ID, name=$name, downloadURL=$downloadURL, downloadToken=$downloadToken, createdAt=$createdAt)"
  }

  companion object {
    const val OPERATION_ID: String =
        "2961b45411351d9dc93171cd0f2c50826a2b5e08056477d3bbc609bf7b013f53"

    val OPERATION_DOCUMENT: String
      get() = "mutation UploadCv(${'$'}input: AttachmentInput!) { candidateProfile: CandidateProfile { cv: CV(input: ${'$'}input) { ID name downloadURL downloadToken createdAt } } }"

    const val OPERATION_NAME: String = "UploadCv"
  }
}
