/*
 * Wraps a mutation that sends an optional hobby string and reads back the stored hobby together
 * with a completeness number. Variables go out through ConditionalInputAdapter. The reply comes
 * back through CandidateProfileRootAdapter as CandidateProfileRoot, then CandidateProfileRootData,
 * then CompletenessHobby, matching the selection set in OPERATION_DOCUMENT.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import candidateprofile.adapters.CandidateProfileRootAdapter
import candidateprofile.adapters.ConditionalInputAdapter

data class InputData(
    val input: Optional<String?>,
) : Mutation<InputData.CandidateProfileRoot> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun adapter(): Adapter<CandidateProfileRoot> = CandidateProfileRootAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ConditionalInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Printed under the GraphQL operation's name.
  override fun toString(): String = "HobbyMutation(input=$input)"

  data class CandidateProfileRoot(
    val candidateProfile: CandidateProfileRootData?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(candidateProfile=$candidateProfile)"
  }

  data class CandidateProfileRootData(
    val hobby: CompletenessHobby,
  ) {
    override fun toString(): String = "CandidateProfile(hobby=$hobby)"
  }

  data class CompletenessHobby(
    val completeness: Int,
    val hobby: String?,
  ) {
    override fun toString(): String = "Hobby(completeness=$completeness, hobby=$hobby)"
  }

  companion object {
    const val OPERATION_ID: String =
        "08434ad56170481d2a9e9a8f336ec8a58c13c15ed6ee2ad5b4472827a0543fa4"

    val OPERATION_DOCUMENT: String
      get() = "mutation Hobby(${'$'}input: String) { candidateProfile: CandidateProfile { hobby: Hobby(input: ${'$'}input) { completeness hobby } } }"

    const val OPERATION_NAME: String = "Hobby"
  }
}
