/*
 * Writes a CandidateProfileExperienceInput as JSON fields. jobTitle, startYear, startMonth and
 * ongoing are always written, while employerName, description, endYear and endMonth appear only
 * when Present. Each field is handled on its own, so ongoing is written whatever the end fields
 * hold, and reading throws.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import applyinput.CandidateProfileExperienceInput

internal object WorkExperienceAdapter : Adapter<CandidateProfileExperienceInput> {
  // Input types are only ever written.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileExperienceInput {
    throw IllegalStateException("Input type used in output position")
  }

  // Optional fields are written only when present.
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CandidateProfileExperienceInput,
  ) {
    writer.name("jobTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.jobTitle)
    if (value.employerName is Optional.Present) {
      writer.name("employerName")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.employerName)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    // Start year and month are plain ints written as JSON numbers, with no range check in this
    // code.
    writer.name("startYear")
    IntAdapter.toJson(writer, customScalarAdapters, value.startYear)
    writer.name("startMonth")
    IntAdapter.toJson(writer, customScalarAdapters, value.startMonth)
    // Example: an ongoing job with endYear and endMonth Absent writes jobTitle, any present
    // employerName or description, startYear, startMonth and "ongoing": true, with no end keys at
    // all.
    if (value.endYear is Optional.Present) {
      writer.name("endYear")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.endYear)
    }
    if (value.endMonth is Optional.Present) {
      writer.name("endMonth")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.endMonth)
    }
    writer.name("ongoing")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.ongoing)
  }
}
