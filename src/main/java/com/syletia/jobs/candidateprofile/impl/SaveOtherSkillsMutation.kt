/*
 * Describes the SaveOtherSkills GraphQL mutation, which sends an optional list of skill strings
 * and reads back the stored skills together with a completeness number. serializeVariables hands
 * the whole mutation to OptionalInputAdapter to write the input variable. adapter() decodes the
 * reply into Data, CandidateProfile and Skills. Because this is a data class, two mutations with
 * equal input are equal.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import candidateprofile.adapters.CandidateProfileDataAdapter5
import candidateprofile.adapters.OptionalInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional keeps an absent input apart from a present one, and a present value may still be null,
 * since the text declares the nullable list type [String!].
 */
public data class SaveOtherSkillsMutation(
  public val input: Optional<List<String>?>,
) : Mutation<SaveOtherSkillsMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OptionalInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = CandidateProfileDataAdapter5.obj()

  public override fun document(): String = Companion.document

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public data class Data(
    public val candidateProfile: CandidateProfile?,
  ) : Mutation.Data

  public data class CandidateProfile(
    public val skills: Skills,
  )

  /**
   * Unlike the other selections in these files, this one asks for no __typename, so Skills has no
   * such field.
   */
  public data class Skills(
    public val completeness: Int,
    public val skills: List<String>?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "94d79c5544b8d07e41397434dba6e74ed7d9bbfb2c9207b659315c8be6e69d1b"

    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string, which gives the GraphQL variable
     * name $input.
     */
    public val document: String
      get() = "mutation SaveOtherSkills(${'$'}input: [String!]) { candidateProfile: CandidateProfile { skills: Skills(input: ${'$'}input) { completeness skills } } }"

    public const val OPERATION_NAME: String = "SaveOtherSkills"
  }
}
