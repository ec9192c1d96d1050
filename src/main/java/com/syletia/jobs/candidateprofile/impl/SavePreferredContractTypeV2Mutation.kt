/*
 * Describes the SavePreferredContractTypeV2 GraphQL mutation, which sends a list of strings
 * together with a CandidateProfilePreferenceType and reads back preferredContractsV2.
 * serializeVariables passes the whole mutation to InputTypeAdapter3 to write its variables.
 * adapter() decodes the reply into Data, CandidateProfile and PreferredGeneric. Because this is a
 * data class, instances with equal input and inputType are equal.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfilePreferenceType
import candidateprofile.adapters.CandidateProfileDataAdapter6
import candidateprofile.adapters.InputTypeAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both properties are non-null, matching [String!]! and CandidateProfilePreferenceType! in the
 * text, so a caller must always supply them; an empty list still counts as a value for a non-null
 * list.
 */
public data class SavePreferredContractTypeV2Mutation(
  public val input: List<String>,
  public val inputType: CandidateProfilePreferenceType,
) : Mutation<SavePreferredContractTypeV2Mutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InputTypeAdapter3.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = CandidateProfileDataAdapter6.obj()

  public override fun document(): String = Companion.document

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public data class Data(
    public val candidateProfile: CandidateProfile?,
  ) : Mutation.Data

  public data class CandidateProfile(
    public val preferredGeneric: PreferredGeneric,
    public val `__typename`: String,
  )

  public data class PreferredGeneric(
    public val preferredContractsV2: List<String>,
    public val `__typename`: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "e32183a37186eb8c373487f85fde19cb89dde663e988601e621bcaf87ec23005"

    /**
     * Both variables are passed as arguments to PreferredGeneric. Only candidateProfile may come
     * back null; preferredGeneric and its preferredContractsV2 list below it are non-null.
     */
    public val document: String
      get() = "mutation SavePreferredContractTypeV2(${'$'}input: [String!]!, ${'$'}inputType: CandidateProfilePreferenceType!) { candidateProfile: CandidateProfile { preferredGeneric: PreferredGeneric(input: ${'$'}input, inputType: ${'$'}inputType) { preferredContractsV2 __typename } __typename } }"

    public const val OPERATION_NAME: String = "SavePreferredContractTypeV2"
  }
}
