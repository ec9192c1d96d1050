/*
 * Handles the top-level data of CandidateProfileNewJobQuery. The lone "candidateProfile" key is
 * parsed by PreferencesAdapter into a CandidateProfileQueryProfile or left null, and toJson writes
 * that same key back.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileNewJobQuery

object CandidateProfileQueryAdapter5 : Adapter<CandidateProfileNewJobQuery.CandidateProfileNewJobData> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileNewJobQuery.CandidateProfileNewJobData {
        var candidateProfile: CandidateProfileNewJobQuery.CandidateProfileQueryProfile? = null
        // If the key repeats, the last value seen wins, and the loop exits once selectName returns
        // anything but 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = PreferencesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Unlike adapters that force fields with !!, this accepts both {} and
        // {"candidateProfile":null}, and each gives a null profile.
        return CandidateProfileNewJobQuery.CandidateProfileNewJobData(candidateProfile = candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileNewJobQuery.CandidateProfileNewJobData) {
        writer.name("candidateProfile")
        // Null goes out as an explicit JSON null, so the key is always present.
        PreferencesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
