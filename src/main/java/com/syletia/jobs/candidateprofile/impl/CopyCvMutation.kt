/*
 * Describes CopyCv, a GraphQL mutation with no variables that asks the server to copy the
 * candidate's CV and returns the copy's id, name and url. An Apollo client sends the text from
 * document() with the name and id() constants. It decodes the reply through adapter() into Data,
 * where candidateProfile and its copyCV may each be null, so callers must check both before
 * reading CopyCV.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CandidateProfileWrapperAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class CopyCvMutation() : Mutation<CopyCvMutation.Data> {
  // The mutation has no variables, so nothing is written.
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The root is the data object of the Mutation type.
   */
  override fun rootField(): CompiledField =

      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()


  public override fun adapter(): Adapter<Data> = CandidateProfileWrapperAdapter2.obj()

  public override fun document(): String = Companion.document

  public override fun name(): String = OPERATION_NAME

  /**
   * With no state to compare, any two instances are equal and share one hash code.
   */
  public override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == CopyCvMutation::class.java

  public override fun hashCode(): Int = CopyCvMutation::class.hashCode()

  public override fun id(): String = OPERATION_ID

  public data class Data(
    public val candidateProfile: CandidateProfile?,
  ) : Mutation.Data

  public data class CandidateProfile(
    public val copyCV: CopyCV?,
    public val `__typename`: String,
  )

  public data class CopyCV(
    public val id: String,
    public val name: String,
    public val url: String,
    public val `__typename`: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "fdd1145e51b895d87b49848958a36e1be18784c89535e3f85e6f0d91a7741c05"

    /**
     * The alias id: ID returns the server's ID field under the key id, matching the id property of
     * CopyCV.
     */
    public val document: String
      get() = "mutation CopyCv { candidateProfile: CandidateProfile { copyCV: CopyCV { id: ID name url __typename } __typename } }"

    public const val OPERATION_NAME: String = "CopyCv"
  }
}
