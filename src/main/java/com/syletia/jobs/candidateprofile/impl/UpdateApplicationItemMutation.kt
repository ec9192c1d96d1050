/*
 * Describes a GraphQL mutation that updates one application, chosen by ID, with an
 * ApplicationUpdateInput, and reads back the updated application with its attachments and CV.
 * CandidateProfileInputAdapter writes the two constructor values as the $input and $ID variables.
 * CandidateProfileDataAdapter2 parses the response into Data. The nested data classes mirror the
 * selection set in QUERY_DOCUMENT, including the __typename selected at each level.
 */
package com.syletia.jobs.candidateprofile.impl

import candidate.profile.input2.ApplicationUpdateInput
import candidateprofile.adapters.CandidateProfileDataAdapter2
import candidateprofile.adapters.CandidateProfileInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class UpdateApplicationItemMutation(
  public val input: ApplicationUpdateInput,
  public val ID: String
) : Mutation<UpdateApplicationItemMutation.Data> {
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole mutation so the adapter can reach both input and ID, which the document
    // declares as the non-null variables $input and $ID.
    CandidateProfileInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  public override fun adapter(): Adapter<Data> = CandidateProfileDataAdapter2.obj()

  public override fun document(): String = QUERY_DOCUMENT

  public override fun name(): String = "UpdateApplicationItem"

  public override fun id(): String = OPERATION_ID

  public data class Data(
    public val candidateProfile: CandidateProfile?
  ) : Mutation.Data

  public data class CandidateProfile(
    public val updateApplication: UpdateApplication?,
    public val __typename: String
  )

  /**
   * attachments is a nullable list of nullable items, so callers must handle both a missing list
   * and null entries; cv may also be absent.
   */
  public data class UpdateApplication(
    public val id: String,
    public val withProfile: Boolean,
    public val attachments: List<Attachment?>?,
    public val cv: Cv?,
    public val __typename: String
  )

  public data class Attachment(
    public val id: String,
    public val name: String,
    public val url: String,
    public val simpleURL: String,
    public val token: String,
    public val __typename: String
  )

  /**
   * Has the same fields as Attachment but is kept as a separate type, matching the separate cv
   * selection in the document.
   */
  public data class Cv(
    public val id: String,
    public val name: String,
    public val url: String,
    public val simpleURL: String,
    public val token: String,
    public val __typename: String
  )

  public companion object {
    public const val OPERATION_ID: String =
        "20a4fa02936b82a6b99f72e382e1b3bc1d6654baac835d6eed5c26a15c514e22"

    public val QUERY_DOCUMENT: String
      get() = "mutation UpdateApplicationItem(\$input: ApplicationUpdateInput!, \$ID: ID!) { candidateProfile: CandidateProfile { updateApplication: UpdateApplication(ID: \$ID, input: \$input) { id: ID withProfile attachments { id: ID name url simpleURL token __typename } cv { id: ID name url simpleURL token __typename } __typename } __typename } }"
  }
}
