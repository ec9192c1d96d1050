/*
 * Describes a GraphQL query with no variables that reads the candidate profile's settings and
 * preferred location city, for an Apollo client to send and parse. The client sends the text from
 * document() under the name and id() taken from the companion constants. It decodes the reply
 * through adapter() into the nested Data, CandidateProfile, Settings, Preferences and Location
 * classes, whose fields follow the selections in that text. Settings keeps the fields of
 * SettingsPageFragment together in one separate object.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CandidateProfileWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import profile.SettingsPageFragment

public class CandidateProfileSettingsQuery() : Query<CandidateProfileSettingsQuery.Data> {
  // The query has no variables, so nothing is written.
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun adapter(): Adapter<Data> = CandidateProfileWrapperAdapter.obj()

  public override fun document(): String = Companion.document

  public override fun name(): String = OPERATION_NAME

  /**
   * The class holds no state, so every instance equals every other, and hashCode below returns one
   * shared value so that it stays consistent with this.
   */
  public override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == CandidateProfileSettingsQuery::class.java

  public override fun hashCode(): Int = CandidateProfileSettingsQuery::class.hashCode()

  public override fun id(): String = OPERATION_ID

  /**
   * candidateProfile is the only nullable field in this tree; settings, preferences, location and
   * cityId beneath it are all non-null.
   */
  public data class Data(
    public val candidateProfile: CandidateProfile?,
  ) : Query.Data

  public data class CandidateProfile(
    public val settings: Settings,
    public val preferences: Preferences,
    public val `__typename`: String,
  )

  public data class Settings(
    public val `__typename`: String,
    public val settingsPageFragment: SettingsPageFragment,
  )

  public data class Preferences(
    public val location: Location,
  )

  public data class Location(
    public val cityId: Int,
    public val `__typename`: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "adb739d6301b31311200a00df57eb361c4a10160ae268fa51922a1e7df5d7b2c"

    /**
     * Aliases in the text, such as candidateProfile: CandidateProfile, make the keys in the reply
     * match the property names of these classes.
     */
    public val document: String
      get() = "query CandidateProfileSettings { candidateProfile: CandidateProfile { settings: Settings { __typename ...SettingsPageFragment } preferences: Preferences { location { cityId __typename } } __typename } }  fragment SettingsPageFragment on CandidateProfileSettings { notifications { email push __typename } visibility dashboardEnabled candidatesDatabaseConsent __typename }"

    public const val OPERATION_NAME: String = "CandidateProfileSettings"
  }
}
