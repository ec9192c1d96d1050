/*
 * Converts a driving licence category enum to and from its JSON string form. toJson writes
 * rawValue, and fromJson maps the read string back through safeValueOf.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory

@Suppress("NAME_SHADOWING")
object DrivingLicenseCategoryAdapter : Adapter<CandidateProfileDrivingLicenseCategory> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileDrivingLicenseCategory {
    // The !! makes a JSON null fail with a NullPointerException before safeValueOf is reached. How
    // unrecognized strings are treated is decided by safeValueOf.
    val value =
        reader.nextString()!!
    return CandidateProfileDrivingLicenseCategory.safeValueOf(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
            CandidateProfileDrivingLicenseCategory) {
    writer.value(value.rawValue)
    }
}
