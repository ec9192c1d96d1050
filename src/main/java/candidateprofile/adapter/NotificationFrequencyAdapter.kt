/*
 * Converts the notification frequency enum to and from JSON strings: toJson writes rawValue, and
 * fromJson passes the read string to safeValueOf. NotificationSettingsAdapter uses it for both its
 * email and push fields.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency

@Suppress("NAME_SHADOWING")
object NotificationFrequencyAdapter : Adapter<CandidateProfileNotificationFrequency> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileNotificationFrequency {
    // A JSON null fails at the !! with a NullPointerException.
    val value =
        reader.nextString()!!
    return CandidateProfileNotificationFrequency.safeValueOf(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: CandidateProfileNotificationFrequency) {
    writer.value(value.rawValue)
    }
}
