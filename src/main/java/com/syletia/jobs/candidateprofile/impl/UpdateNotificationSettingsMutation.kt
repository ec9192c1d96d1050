/*
 * Describes a GraphQL mutation that sends a CandidateProfileNotificationsSettingsInput and reads
 * back the resulting email and push notification frequencies. serializeVariables hands the
 * mutation to CandidateProfileInputAdapter2, which writes $input. CandidateProfileWrapperAdapter3
 * parses the response into Data, and the nesting of the data classes follows the selection set in
 * QUERY_DOCUMENT level by level.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import candidate.profile.input2.CandidateProfileNotificationsSettingsInput
import candidateprofile.adapters.CandidateProfileInputAdapter2
import candidateprofile.adapters.CandidateProfileWrapperAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency

public data class UpdateNotificationSettingsMutation(
  public val input: CandidateProfileNotificationsSettingsInput
) : Mutation<UpdateNotificationSettingsMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CandidateProfileInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = CandidateProfileWrapperAdapter3.obj()

  public override fun document(): String = QUERY_DOCUMENT

  /**
   * Returns the same operation name that QUERY_DOCUMENT declares after the mutation keyword.
   */
  public override fun name(): String = "UpdateNotificationSettingsMutation"

  public override fun id(): String = OPERATION_ID

  public data class Data(
    public val candidateProfile: CandidateProfile?
  ) : Mutation.Data

  /**
   * Unlike the other operations here, neither the document nor these classes select __typename.
   * Only the outer candidateProfile may be null; notificationsSettings and notifications are
   * non-null.
   */
  public data class CandidateProfile(
    public val notificationsSettings: NotificationsSettings2
  )

  public data class NotificationsSettings2(
    public val notifications: Notifications
  )

  /**
   * Either frequency may be null, so a caller reading the result must handle a missing email or
   * push value.
   */
  public data class Notifications(
    public val email: CandidateProfileNotificationFrequency?,
    public val push: CandidateProfileNotificationFrequency?
  )

  public companion object {
    public const val OPERATION_ID: String =
        "0613d04f98e342dbf25e9da3b5ffbd345a9e7fd449f33941e863958270c6e765"

    public val QUERY_DOCUMENT: String
      get() = "mutation UpdateNotificationSettingsMutation(\$input: CandidateProfileNotificationsSettingsInput!) { candidateProfile: CandidateProfile { notificationsSettings: NotificationsSettings(input: \$input) { notifications { email push } } } }"
  }
}
