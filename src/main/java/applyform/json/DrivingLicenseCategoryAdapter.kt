/*
 * Converts the CandidateProfileDrivingLicenseCategory enum to and from a JSON string. toJson
 * writes rawValue as a bare value after a name the caller supplies, and fromJson passes the read
 * text to safeValueOf.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.applyform.impl.type.CandidateProfileDrivingLicenseCategory

internal object DrivingLicenseCategoryAdapter :
    Adapter<CandidateProfileDrivingLicenseCategory> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CandidateProfileDrivingLicenseCategory {
    // When the reader yields null instead of a string, the !! throws a NullPointerException before
    // safeValueOf runs.
    return CandidateProfileDrivingLicenseCategory.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CandidateProfileDrivingLicenseCategory,
  ) {
    writer.value(value.rawValue)
  }
}
