package applyform.json

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import applyinput.CandidateProfileExperienceInput

/**
 * Writes one experience entry; start year and month and the ongoing flag are always written.
 */
internal object WorkExperienceAdapter : b_2<CandidateProfileExperienceInput> {
  // Input types are only ever written.
  override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileExperienceInput {
    throw IllegalStateException("Input type used in output position")
  }

  // Optional fields are written only when present.
  override fun b(
    writer: w6.d_2,
    customScalarAdapters: n_2,
    value: CandidateProfileExperienceInput,
  ) {
    writer.F("jobTitle")
    d_2.a.b(writer, customScalarAdapters, value.jobTitle)
    if (value.employerName is b0_2.c_2) {
      writer.F("employerName")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.employerName)
    }
    if (value.description is b0_2.c_2) {
      writer.F("description")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.description)
    }
    writer.F("startYear")
    d_2.b.b(writer, customScalarAdapters, value.startYear)
    writer.F("startMonth")
    d_2.b.b(writer, customScalarAdapters, value.startMonth)
    // End year and month are optional, so an entry still running can leave them out.
    if (value.endYear is b0_2.c_2) {
      writer.F("endYear")
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.endYear)
    }
    if (value.endMonth is b0_2.c_2) {
      writer.F("endMonth")
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.endMonth)
    }
    writer.F("ongoing")
    d_2.f.b(writer, customScalarAdapters, value.isOngoing)
  }
}
