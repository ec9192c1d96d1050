/*
 * Converts the CandidateProfileDrivingLicenseCategory enum to and from its JSON string form.
 * Reading takes the next string token and passes it to fromRawValue, and writing emits the enum's
 * rawValue, so a round trip holds only as far as fromRawValue and rawValue agree.
 */
package app.aldelix.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.aldelix.impl.type.CandidateProfileDrivingLicenseCategory

internal object DrivingLicenseCategoryEnumAdapter : Adapter<CandidateProfileDrivingLicenseCategory> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileDrivingLicenseCategory {
        // The !! throws if the token yields null, so a JSON null here fails instead of mapping to
        // an enum value.
        val rawValue: String = reader.nextString()!!
        return CandidateProfileDrivingLicenseCategory.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CandidateProfileDrivingLicenseCategory,
    ) {
        writer.value(value.rawValue)
    }
}
