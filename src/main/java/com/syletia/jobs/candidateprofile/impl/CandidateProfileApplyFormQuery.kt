/*
 * Describes one GraphQL query with no variables for the Apollo client. The companion object holds
 * the query text with two fragment definitions appended, and document() hands that text to the
 * client. The adapter from adapter() reads the response into the nested Data, CandidateProfile,
 * Profile, Settings and Cv classes. Since nothing varies between instances, serializeVariables
 * writes nothing and any two instances compare equal.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.ProfileSummaryWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import profile.ProfilePageFragment
import profile.SettingsPageFragment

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
class CandidateProfileApplyFormQuery : Query<CandidateProfileApplyFormQuery.Data> {
  /**
   * Apollo's obj() wraps the imported adapter as an object adapter typed to Data, which the client
   * uses to read the response into the classes below.
   */
  public override fun adapter(): Adapter<Data> = ProfileSummaryWrapperAdapter.obj()

  /**
   * Returns a fixed identifier string that Apollo reports as the operation id, for example for
   * persisted queries; it does not depend on any instance state.
   */
  public override fun id(): String = "4548467af5cef6ab681c62995cdfca3bc111d809ffb4390562bf419ae127bb07"

  public override fun name(): String = "CandidateProfileApplyFormQuery"

  /**
   * Builds a new root field descriptor named data with object type Query on every call.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun document(): String = query

  /**
   * Left empty because the query declares no variables, so nothing is written to the writer.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  /**
   * Equality depends only on the runtime class, so any two instances are equal; hashCode below
   * matches by hashing the class itself.
   */
  public override fun equals(other: Any?): Boolean =
    other != null && other::class == CandidateProfileApplyFormQuery::class

  public override fun hashCode(): Int = CandidateProfileApplyFormQuery::class.hashCode()

  public companion object {
    // Each spread such as ...SettingsPageFragment needs a fragment of that name in the same
    // string, which is why both fragment definitions follow the operation.
    public val query: String
      get() = "query CandidateProfileApplyFormQuery { candidateProfile: CandidateProfile { profile: Profile { __typename ...ProfilePageFragment } settings: Settings { __typename ...SettingsPageFragment } cv: CV { id: ID name url createdAt __typename } __typename } }  fragment ProfilePageFragment on CandidateProfileProfile { completeness basicInfo { firstName lastName phoneNumber emailAddress yearOfBirth __typename } education { name specialty startYear endYear ongoing __typename } experience { jobTitle employerName description startYear startMonth endYear endMonth ongoing __typename } drivingLicense languages { language proficiency __typename } skills hobby __typename }  fragment SettingsPageFragment on CandidateProfileSettings { notifications { email push __typename } visibility dashboardEnabled candidatesDatabaseConsent __typename }"
  }

  public data class Data(
    public val candidateProfile: CandidateProfile?
  ) : Query.Data

  /**
   * profile and settings are non-null while cv is nullable, so a candidate profile without a CV is
   * represented by cv = null.
   */
  public data class CandidateProfile(
    public val profile: Profile,
    public val settings: Settings,
    public val cv: Cv?,
    public val __typename: String
  )

  /**
   * Keeps the selected __typename beside the parsed ProfilePageFragment, since the query selects
   * both inside Profile.
   */
  public data class Profile(
    public val __typename: String,
    public val profilePageFragment: ProfilePageFragment
  )

  public data class Settings(
    public val __typename: String,
    public val settingsPageFragment: SettingsPageFragment
  )

  public data class Cv(
    public val id: String,
    public val name: String,
    public val url: String,
    public val createdAt: String,
    public val __typename: String
  )
}
