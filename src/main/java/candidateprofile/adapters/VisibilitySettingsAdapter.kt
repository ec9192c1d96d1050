/*
 * Reads and writes the profile object of the candidate profile query, which holds one required
 * visibilitySettings object delegated to VisibilityAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileQuery

object VisibilitySettingsAdapter : Adapter<CandidateProfileQuery.CandidateProfileQueryProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileQuery.CandidateProfileQueryProfile {
        var visibilitySettings: CandidateProfileQuery.CandidateProfileVisibilityData? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper, so visibilitySettings must be a JSON object, and
                // a null there fails the read.
                0 -> visibilitySettings = VisibilityAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CandidateProfileQuery.CandidateProfileQueryProfile(
            visibilitySettings = visibilitySettings!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileQuery.CandidateProfileQueryProfile) {
        writer.name("visibilitySettings")
        // obj() writes the object braces around the fields VisibilityAdapter emits.
        VisibilityAdapter.obj().toJson(writer, customScalarAdapters, value.visibilitySettings)        }
    val RESPONSE_NAMES = listOf("visibilitySettings")
}
