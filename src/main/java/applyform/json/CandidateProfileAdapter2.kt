/*
 * Writes a CandidateProfileBasicInfoInput as JSON fields: firstName and lastName always, then
 * phoneNumber, emailAddress, yearOfBirth, location and locationRange, each only when its Optional
 * is Present. It writes keys into an object the caller has already opened and throws on any
 * attempt to read.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import applyinput.CandidateProfileBasicInfoInput

internal object CandidateProfileAdapter2 : Adapter<CandidateProfileBasicInfoInput> {
  // Input types are only ever written.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileBasicInfoInput {
    throw IllegalStateException("Input type used in output position")
  }

  // Optional fields are written only when present.
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CandidateProfileBasicInfoInput,
  ) {
    // Both names are required, so a null here cannot be expressed through StringAdapter.
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    if (value.phoneNumber is Optional.Present) {
      writer.name("phoneNumber")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.phoneNumber)
    }
    if (value.emailAddress is Optional.Present) {
      writer.name("emailAddress")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.emailAddress)
    }
    // Example: yearOfBirth Present(1990) with locationRange Absent writes "yearOfBirth": 1990 and
    // no locationRange key.
    if (value.yearOfBirth is Optional.Present) {
      writer.name("yearOfBirth")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.yearOfBirth)
    }
    // obj() wraps LocationAdapter in braces, so location becomes a nested object holding name,
    // cityId and districtId. Unlike cv in ApplicationAdapter, there is no nullable() here.
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationAdapter.obj().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.locationRange is Optional.Present) {
      writer.name("locationRange")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.locationRange)
    }
  }
}
