/*
 * Reads and writes the save-driving-licence mutation's response, whose single nullable
 * "candidateProfile" object DrivingLicenseDataAdapter converts; a null or absent profile gives a
 * Data whose candidateProfile is null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveDrivingLicenseMutation

/**
 * Response data of SaveDrivingLicenseMutation (its adapter()): the nullable candidateProfile object,
 * read by DrivingLicenseDataAdapter.
 */
object CandidateProfileAdapter2 : Adapter<SaveDrivingLicenseMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDrivingLicenseMutation.Data {
        var candidateProfile: SaveDrivingLicenseMutation.SaveDrivingLicenseCandidateProfile? = null
        while (true) {
            // selectName returns 0 for "candidateProfile", the list's only name; any other result
            // ends the loop, and Data is built from whatever was read by then.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = DrivingLicenseDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SaveDrivingLicenseMutation.Data(candidateProfile = candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDrivingLicenseMutation.Data) {
        // The name is written every time, followed by a JSON null when the profile is null,
        // because nullable() writes null.
        writer.name("candidateProfile")
        DrivingLicenseDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
