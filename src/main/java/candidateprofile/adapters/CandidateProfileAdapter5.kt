package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery.LastApplicationCandidateProfile
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery.LastApplicationData

/**
 * Reads and writes the LastApplicationData wrapper whose only field is candidateProfile.
 */
internal object CandidateProfileAdapter5 : b_2<LastApplicationData> {
    val responseNames = listOf("candidateProfile")
    override fun a(reader: JsonReader, customScalarAdapters: n_2): LastApplicationData {
        var candidateProfile: LastApplicationCandidateProfile? = null
        while (true) {
            when(reader.J2(responseNames)) {
                // The profile adapter is wrapped as nullable, so an explicit null in the response
                // is accepted and stays null.
                0 -> candidateProfile = d_2.b(d_2.d(LastApplicationCandidateProfileAdapter)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing candidateProfile key also yields null here, never an exception.
        return LastApplicationData(candidateProfile)
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: LastApplicationData) {
        writer.F("candidateProfile")
        d_2.b(d_2.d(LastApplicationCandidateProfileAdapter)).b(writer, customScalarAdapters, value.candidateProfile)
    }
}
