package applyform.json

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.applyform.impl.type.CandidateProfileNotificationFrequency

/**
 * Maps a notification frequency to and from its raw JSON string.
 */
internal object NotificationFrequencyAdapter :
    b_2<CandidateProfileNotificationFrequency> {
  override fun a(
    reader: JsonReader,
    customScalarAdapters: n_2,
  ): CandidateProfileNotificationFrequency {
    // A null string throws; unknown strings go to safeValueOf instead of failing here.
    return CandidateProfileNotificationFrequency.safeValueOf(reader.v1()!!)
  }

  override fun b(
    writer: w6.d_2,
    customScalarAdapters: n_2,
    value: CandidateProfileNotificationFrequency,
  ) {
    writer.H(value.rawValue)
  }
}
