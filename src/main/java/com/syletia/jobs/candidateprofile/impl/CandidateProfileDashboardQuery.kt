/*
 * Describes a GraphQL query with no variables that fetches the candidate's profile fragment and CV
 * for the Apollo client. document() returns the companion text with ProfilePageFragment appended,
 * and the adapter from adapter() builds the nested Data, CandidateProfile, Profile and Cv classes.
 * Here __typename is selected on the Query root rather than on candidateProfile, so it is a field
 * of Data, and CandidateProfile has none.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import candidateprofile.adapters.CandidateProfileFieldAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import profile.ProfilePageFragment

@Suppress(
  "RedundantVisibilityModifier",
  "RemoveExplicitTypeArguments",
  "USELESS_CAST",
  "INAPPLICABLE_JVM_NAME",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveForLoopIndices",
  "FunctionName",
  "MemberVisibilityCanBePrivate",
  "PropertyName",
  "SpellCheckingInspection",
  "REDUNDANT_ELSE_IN_WHEN"
)
class CandidateProfileDashboardQuery : Query<CandidateProfileDashboardQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Apollo's obj() wraps the imported adapter as an object adapter whose output type must be this
   * class's Data.
   */
  public override fun adapter(): Adapter<Data> =
      CandidateProfileFieldAdapter.obj()

  public override fun id(): String = "d5c15868523890b8a59b4af0636258cfd6355bfe2967acf56f4d2b7f0e72a3d8"

  public override fun name(): String = "CandidateProfileDashboardQuery"

  public override fun document(): String = query

  /**
   * Empty because the query text declares no variables.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  /**
   * Compares only runtime classes, so every instance equals every other; hashCode hashes the class
   * to stay consistent with this.
   */
  public override fun equals(other: Any?): Boolean =
    other != null && other::class == CandidateProfileDashboardQuery::class

  public override fun hashCode(): Int = CandidateProfileDashboardQuery::class.hashCode()

  public companion object {
    // The __typename after the closing brace of candidateProfile sits at the Query root, which is
    // the field Data's __typename mirrors.
    public val query: String
      get() = "query CandidateProfileDashboardQuery { candidateProfile: CandidateProfile { profile: Profile { __typename ...ProfilePageFragment } cv: CV { id: ID name url createdAt __typename } } __typename }  fragment ProfilePageFragment on CandidateProfileProfile { completeness basicInfo { firstName lastName phoneNumber emailAddress yearOfBirth __typename } education { name specialty startYear endYear ongoing __typename } experience { jobTitle employerName description startYear startMonth endYear endMonth ongoing __typename } drivingLicense languages { language proficiency __typename } skills hobby __typename }"
  }

  /**
   * candidateProfile is nullable, so an empty result yields null here, while the root __typename
   * is always a non-null string.
   */
  public data class Data(
    public val candidateProfile: CandidateProfile?,
    public val __typename: String
  ) : Query.Data

  public data class CandidateProfile(
    public val profile: Profile,
    public val cv: Cv?
  )

  public data class Profile(
    public val __typename: String,
    public val profilePageFragment: ProfilePageFragment
  )

  /**
   * All CV fields are non-null Strings; createdAt is kept as plain text with no custom scalar
   * mapping.
   */
  public data class Cv(
    public val id: String,
    public val name: String,
    public val url: String,
    public val createdAt: String,
    public val __typename: String
  )
}
