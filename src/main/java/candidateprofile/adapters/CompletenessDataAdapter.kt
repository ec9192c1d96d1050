/*
 * Maps SaveDrivingLicenseMutation.SaveDrivingLicenseDrivingLicense between JSON and Kotlin. The
 * object holds an integer completeness and an optional list of
 * CandidateProfileDrivingLicenseCategory values. completeness uses the built-in IntAdapter. Each
 * list element goes through DrivingLicenseCategoryAdapter, wrapped by list() for the JSON array
 * and by nullable() so the whole list may be null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import candidateprofile.adapter.DrivingLicenseCategoryAdapter
import com.syletia.jobs.candidateprofile.impl.SaveDrivingLicenseMutation
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory

internal object CompletenessDataAdapter : Adapter<SaveDrivingLicenseMutation.SaveDrivingLicenseDrivingLicense> {
    val RESPONSE_NAMES = listOf("completeness", "drivingLicense")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDrivingLicenseMutation.SaveDrivingLicenseDrivingLicense {
        var completeness: Int? = null
        var drivingLicense: List<CandidateProfileDrivingLicenseCategory>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                // Only the list as a whole may be null: nullable() wraps the list, not each
                // element, and list() applies DrivingLicenseCategoryAdapter to every element.
                1 -> drivingLicense = DrivingLicenseCategoryAdapter.list().nullable().fromJson(
                        reader, customScalarAdapters)
                else -> break
            }
        }

        // completeness is required and drivingLicense is not. A response such as
        // {"drivingLicense":null} throws at completeness!!, while {"completeness":40} gives a null
        // drivingLicense.
        return SaveDrivingLicenseMutation.SaveDrivingLicenseDrivingLicense(
                completeness = completeness!!,
                drivingLicense = drivingLicense
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDrivingLicenseMutation.SaveDrivingLicenseDrivingLicense) {
        writer.name("completeness")
        IntAdapter.toJson(writer, customScalarAdapters, value.completeness)

        writer.name("drivingLicense")
        DrivingLicenseCategoryAdapter.list().nullable().toJson(writer, customScalarAdapters, value.drivingLicense)
    }
}
