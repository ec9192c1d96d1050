/*
 * Serializes notification settings with two optional frequency fields, email and push, each
 * written only when Present, and parsing one throws. Because nullable() sits inside present(), a
 * Present(null) field writes an explicit null. Example: email = Present(null) and push = Absent
 * yields just "email": null, and both Absent yields an empty object.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.CandidateProfileNotificationsSettingsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader

@Suppress("NAME_SHADOWING")
object NotificationSettingsAdapter : Adapter<CandidateProfileNotificationsSettingsInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileNotificationsSettingsInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
            CandidateProfileNotificationsSettingsInput) {
        val value = value
        if(value.email is Optional.Present) { 
                        writer.name("email")
                        // The frequency itself is written as the enum's raw string by
                        // NotificationFrequencyAdapter.
                        NotificationFrequencyAdapter.nullable().present().toJson(writer, customScalarAdapters, value.email)
        }

        if(value.push is Optional.Present) { 
                        writer.name("push")
                        NotificationFrequencyAdapter.nullable().present().toJson(writer, customScalarAdapters, value.push)
        }

    }
}
