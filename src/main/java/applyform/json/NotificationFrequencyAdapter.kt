/*
 * Converts CandidateProfileNotificationFrequency to and from a JSON string with the same pattern
 * as the other enum adapters: rawValue goes out, and safeValueOf handles what comes in.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.applyform.impl.type.CandidateProfileNotificationFrequency

internal object NotificationFrequencyAdapter :
    Adapter<CandidateProfileNotificationFrequency> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CandidateProfileNotificationFrequency {
    // A JSON null fails at !! with a NullPointerException, so safeValueOf never sees it.
    return CandidateProfileNotificationFrequency.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CandidateProfileNotificationFrequency,
  ) {
    writer.value(value.rawValue)
  }
}
