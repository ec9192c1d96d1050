/*
 * Apollo query that loads one of the candidate's job applications by id. serializeVariables writes
 * applicationID through ApplicationIdInputAdapter, and the document passes it as $applicationID to
 * Application(ID:). CandidateProfileAdapter6 parses the reply into Data, then CandidateProfile,
 * then Application, which holds the ad, attachments and CV. Because it is a data class, two
 * queries with the same id are equal.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.ApplicationIdInputAdapter
import candidateprofile.adapters.CandidateProfileAdapter6
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * One of the candidate's job applications by its id (written from its adapters: ApplicationIdInputAdapter,
 * CandidateProfileAdapter6, ApplicationAdapter2, ApplicationAdapter, ProfileItemAdapter, ProfileLinkAdapter,
 * ApplicationLinkAdapter).
 */
public data class GetJobsApplicationQuery(
  public val applicationID: String?
) : Query<GetJobsApplicationQuery.Data> {
  /**
   * The whole query is handed to the adapter, which writes the variable from it. A null id is
   * allowed because the document's $applicationID is nullable.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ApplicationIdInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun adapter(): Adapter<Data> = CandidateProfileAdapter6.obj()

  public override fun document(): String = QUERY_DOCUMENT

  public override fun name(): String = "GetJobsApplication"

  public override fun id(): String = OPERATION_ID

  /**
   * candidateProfile and its application can each be null, so callers must check both.
   */
  public data class Data(
    public val candidateProfile: CandidateProfile?
  ) : Query.Data

  public data class CandidateProfile(
    public val application: Application?,
    public val typename: String
  )

  /**
   * Unlike its sibling classes, this one names its type field __typename. id comes from the
   * aliased ID field. ad, cancelledAt, the employer status fields and cv may be null, and
   * attachments can be null both as a list and per element.
   */
  public data class Application(
    public val ad: ProfileItem?,
    public val createdAt: String,
    public val withProfile: Boolean,
    public val employerID: String,
    public val id: String,
    public val cancelledAt: String?,
    public val isCancelled: Boolean,
    public val employerStatus: String?,
    public val employerStatusChangedAt: String?,
    public val attachments: List<ProfileLink?>?,
    public val cv: ApplicationLink?,
    public val __typename: String
  )

  /**
   * Holds the selected ad fields, with ID aliased to id. categoryID is parsed as an Int.
   */
  public data class ProfileItem(
    public val title: String,
    public val id: String,
    public val url: String,
    public val ownerID: String,
    public val categoryID: Int,
    public val isBusiness: Boolean,
    public val typename: String
  )

  /**
   * Each attachment has the same shape as the CV link below: id, name, url, simpleURL and token.
   */
  public data class ProfileLink(
    public val id: String,
    public val name: String,
    public val url: String,
    public val simpleURL: String,
    public val token: String,
    public val typename: String
  )

  public data class ApplicationLink(
    public val id: String,
    public val name: String,
    public val url: String,
    public val simpleURL: String,
    public val token: String,
    public val typename: String
  )

  public companion object {
    public const val OPERATION_ID: String =
        "1e63945c49b6759d351f897fe9dd468f4a830a23d63074ab36462184495f2135"

    /**
     * The getter builds the string on each read. The aliases map the server's capitalised
     * CandidateProfile, Application, Ad and ID onto the names these classes use.
     */
    public val QUERY_DOCUMENT: String
      get() = "query GetJobsApplication(\$applicationID: ID) { candidateProfile: CandidateProfile { application: Application(ID: \$applicationID) { ad: Ad { title id: ID url ownerID categoryID isBusiness __typename } createdAt withProfile employerID id: ID cancelledAt isCancelled employerStatus employerStatusChangedAt attachments { id: ID name url simpleURL token __typename } cv { id: ID name url simpleURL token __typename } __typename } __typename } }"
  }
}
