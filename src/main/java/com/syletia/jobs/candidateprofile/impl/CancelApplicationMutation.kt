/*
 * Apollo mutation that cancels one of the candidate's job applications by id. serializeVariables
 * writes applicationId through IdAdapter, and the document passes it as $ID.
 * CancelApplicationDataAdapter parses the reply into Data, then CandidateProfile, then
 * CancelApplicationFields. Because it is a data class, two mutations with the same id are equal.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CancelApplicationDataAdapter
import candidateprofile.adapters.IdAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Cancels one of the candidate's job applications (written from its adapters: IdAdapter for the variable,
 * CancellationAdapter for the cancelled application).
 */
public data class CancelApplicationMutation(
  public val applicationId: String?
) : Mutation<CancelApplicationMutation.Data> {
  /**
   * The whole mutation is handed to IdAdapter, which writes the variable from it. A null id is
   * allowed because the document's $ID is nullable.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    IdAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  public override fun adapter(): Adapter<Data> = CancelApplicationDataAdapter.obj()

  public override fun document(): String = QUERY_DOCUMENT

  public override fun name(): String = "CancelApplication"

  /**
   * Returns the fixed hash OPERATION_ID, which Apollo uses as this operation's id.
   */
  public override fun id(): String = OPERATION_ID

  public data class Data(
    public val candidateProfile: CandidateProfile?
  ) : Mutation.Data

  public data class CandidateProfile(
    public val cancelApplication: CancelApplicationFields?,
    public val typename: String
  )

  /**
   * Mirrors the selection: id comes from the aliased ID field, and cancelledAt is nullable.
   */
  public data class CancelApplicationFields(
    public val id: String,
    public val cancelledAt: String?,
    public val isCancelled: Boolean,
    public val typename: String
  )

  public companion object {
    public const val OPERATION_ID: String =
        "45e662e09e5104fbab853ccce49eafe45dafbf1f068e0f2bcd0779b5bf9b5b6c"

    /**
     * The getter builds the string on each read. The aliases map the server's CandidateProfile,
     * CancelApplication and ID onto the names the Data classes use.
     */
    public val QUERY_DOCUMENT: String
      get() = "mutation CancelApplication(\$ID: ID) { candidateProfile: CandidateProfile { cancelApplication: CancelApplication(ID: \$ID) { id: ID cancelledAt isCancelled __typename } __typename } }"
  }
}
