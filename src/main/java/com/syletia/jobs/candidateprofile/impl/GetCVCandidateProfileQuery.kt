/*
 * Describes a variable-free GraphQL query that reads the candidate profile's CV record and maps
 * the JSON result into nested Data, CandidateProfile and Cv classes. The Apollo runtime sends
 * document() together with id() and name(), writes no variables, and reads the response through
 * the adapter from adapter(). The aliases in QUERY_DOCUMENT, such as id: ID and cv: CV, make each
 * response key match a Kotlin property name.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CandidateProfileAdapter9
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class GetCVCandidateProfileQuery : Query<GetCVCandidateProfileQuery.Data> {
  /**
   * Left empty because the query document declares no variables, so nothing is written to the
   * request's variables object.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField =

      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()


  public override fun adapter(): Adapter<Data> = CandidateProfileAdapter9.obj()

  public override fun document(): String = QUERY_DOCUMENT

  public override fun name(): String = "getCVCandidateProfile"

  // The query has no variables, so all instances are equal.
  public override fun equals(other: Any?): Boolean =
      other != null && other::class == GetCVCandidateProfileQuery::class

  /**
   * Uses the class's own hash so every instance hashes alike, which keeps hashCode consistent with
   * equals.
   */
  public override fun hashCode(): Int = GetCVCandidateProfileQuery::class.hashCode()

  public override fun id(): String = OPERATION_ID

  /**
   * candidateProfile and cv are nullable, so a response without a profile or without a CV still
   * parses; once a Cv is present, all of its fields are non-null strings.
   */
  public data class Data(
    public val candidateProfile: CandidateProfile?
  ) : Query.Data

  public data class CandidateProfile(
    public val cv: Cv?,
    public val __typename: String
  )

  public data class Cv(
    public val id: String,
    public val name: String,
    public val url: String,
    public val downloadURL: String,
    public val downloadToken: String,
    public val createdAt: String,
    public val __typename: String
  )

  public companion object {
    public const val OPERATION_ID: String =
        "8b95ee575e965cba849af2a440a6cb6bf8294cc8c59682cc26dd2773b7b6200d"

    public val QUERY_DOCUMENT: String
      get() = "query getCVCandidateProfile { candidateProfile: CandidateProfile { cv: CV { id: ID name url downloadURL downloadToken createdAt __typename } __typename } }"
  }
}
