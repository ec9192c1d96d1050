package applyform.json

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import applyinput.CandidateProfileBasicInfoInput

/**
 * Writes basic profile info; first and last name are always written, and the rest only when
 * present.
 */
internal object CandidateProfileAdapter2 : b_2<CandidateProfileBasicInfoInput> {
  // Input types are only ever written.
  override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileBasicInfoInput {
    throw IllegalStateException("Input type used in output position")
  }

  // Optional fields are written only when present.
  override fun b(
    writer: w6.d_2,
    customScalarAdapters: n_2,
    value: CandidateProfileBasicInfoInput,
  ) {
    writer.F("firstName")
    d_2.a.b(writer, customScalarAdapters, value.firstName)
    writer.F("lastName")
    d_2.a.b(writer, customScalarAdapters, value.lastName)
    if (value.phoneNumber is b0_2.c_2) {
      writer.F("phoneNumber")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.phoneNumber)
    }
    if (value.emailAddress is b0_2.c_2) {
      writer.F("emailAddress")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.emailAddress)
    }
    if (value.yearOfBirth is b0_2.c_2) {
      writer.F("yearOfBirth")
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.yearOfBirth)
    }
    if (value.location is b0_2.c_2) {
      writer.F("location")
      // Location is written as a nullable nested object through the location adapter.
      d_2.e(d_2.b(d_2.d(LocationAdapter, false, 1, null))).d(writer, customScalarAdapters, value.location)
    }
    if (value.locationRange is b0_2.c_2) {
      writer.F("locationRange")
      // The range is written as a nullable integer alongside the location.
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.locationRange)
    }
  }
}
