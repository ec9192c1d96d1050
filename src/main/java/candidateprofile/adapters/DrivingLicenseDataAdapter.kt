/*
 * Reads and writes the candidate profile object returned by SaveDrivingLicenseMutation. Its only
 * field is a required drivingLicense object, which CompletenessDataAdapter parses.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveDrivingLicenseMutation

internal object DrivingLicenseDataAdapter : Adapter<SaveDrivingLicenseMutation.SaveDrivingLicenseCandidateProfile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDrivingLicenseMutation.SaveDrivingLicenseCandidateProfile {
        var drivingLicense: SaveDrivingLicenseMutation.SaveDrivingLicenseDrivingLicense? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() is used without nullable(), so drivingLicense must be a JSON object, and
                // this adapter has no path for a null value.
                0 -> drivingLicense = CompletenessDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the drivingLicense key is absent, !! throws NullPointerException rather than
        // returning a profile without a licence.
        return SaveDrivingLicenseMutation.SaveDrivingLicenseCandidateProfile(
            drivingLicense = drivingLicense!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDrivingLicenseMutation.SaveDrivingLicenseCandidateProfile) {
        writer.name("drivingLicense")
        // Uses the same obj() wrapping as fromJson, which opens and closes the nested object
        // around CompletenessDataAdapter's fields.
        CompletenessDataAdapter.obj().toJson(writer, customScalarAdapters, value.drivingLicense)
    }

    private val RESPONSE_NAMES = listOf("drivingLicense")
}
