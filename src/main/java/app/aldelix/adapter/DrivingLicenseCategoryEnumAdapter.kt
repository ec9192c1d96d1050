package app.aldelix.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.aldelix.impl.type.CandidateProfileDrivingLicenseCategory

internal object DrivingLicenseCategoryEnumAdapter : b_2<CandidateProfileDrivingLicenseCategory> {
    override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileDrivingLicenseCategory {
        // A JSON null here fails the non-null assertion; unknown strings are left to fromRawValue
        // to handle.
        val rawValue: String = reader.v1()!!
        return CandidateProfileDrivingLicenseCategory.fromRawValue(rawValue)
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        `value`: CandidateProfileDrivingLicenseCategory,
    ) {
        // Writes the raw string, so a value read by the reading method round-trips unchanged.
        writer.H(value.rawValue)
    }
}
