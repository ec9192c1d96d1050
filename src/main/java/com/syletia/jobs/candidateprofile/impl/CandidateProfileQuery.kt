/*
 * Models a mutation that sends a CandidateProfileVisibility value as the input variable and reads
 * back the resulting visibility. serializeVariables delegates to InputTypeAdapter2, and adapter()
 * delegates to CandidateProfileQueryAdapter7. The reply becomes the nested chain
 * CandidateProfileQueryData, CandidateProfileQueryProfile and CandidateProfileVisibilityData,
 * which mirrors the selection set in OPERATION_DOCUMENT field for field. Changing a field in the
 * document therefore means changing the matching class and adapter together.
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
import candidateprofile.adapters.CandidateProfileQueryAdapter7
import candidateprofile.adapters.InputTypeAdapter2
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility

data class CandidateProfileQuery(
    val input: CandidateProfileVisibility,
) : Mutation<CandidateProfileQuery.CandidateProfileQueryData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * obj() wraps the generated adapter so that it reads a JSON object, and the result is the root
   * of the parsed response tree.
   */
  override fun adapter(): Adapter<CandidateProfileQueryData> =
      CandidateProfileQueryAdapter7.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InputTypeAdapter2.toJson(writer, customScalarAdapters, this)
  }

  // Printed under the GraphQL operation's name.
  override fun toString(): String = "UpdateVisibilitySettingsMutation(input=$input)"

  data class CandidateProfileQueryData(
    val candidateProfile: CandidateProfileQueryProfile?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(candidateProfile=$candidateProfile)"
  }

  data class CandidateProfileQueryProfile(
    val visibilitySettings: CandidateProfileVisibilityData,
  ) {
    override fun toString(): String = "CandidateProfile(visibilitySettings=$visibilitySettings)"
  }

  data class CandidateProfileVisibilityData(
    val visibility: CandidateProfileVisibility?,
  ) {
    override fun toString(): String = "VisibilitySettings(visibility=$visibility)"
  }

  companion object {
    const val OPERATION_ID: String =
        "cb2cb323c6527a9eace55b397df980d911218dfbf92a1978a4db2f8c98e89bdd"

    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateVisibilitySettingsMutation(${'$'}input: CandidateProfileVisibility!) { candidateProfile: CandidateProfile { visibilitySettings: VisibilitySettings(input: ${'$'}input) { visibility } } }"

    const val OPERATION_NAME: String = "UpdateVisibilitySettingsMutation"
  }
}
