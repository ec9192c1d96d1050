package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.DeleteProfileMutation

/**
 * Top-level data of the delete-profile mutation; candidateProfile may be null.
 */
internal object CandidateProfileResultAdapter2 : b_2<DeleteProfileMutation.Data> {
    private val RESPONSE_NAMES = listOf("candidateProfile")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ): DeleteProfileMutation.Data {
        var candidateProfile: DeleteProfileMutation.CandidateProfile? = null

        while (true) {
            when (reader.J2(RESPONSE_NAMES)) {
                // DeleteProfileAdapter handles the inner object, while d_2.b admits a null value.
                0 -> candidateProfile =
                    d_2.b(d_2.d(DeleteProfileAdapter, false)).a(reader, customScalarAdapters)

                else -> break
            }
        }

        // Missing or null candidateProfile yields Data with null rather than an exception.
        return DeleteProfileMutation.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: DeleteProfileMutation.Data
    ) {
        writer.F("candidateProfile")
        d_2.b(d_2.d(DeleteProfileAdapter, false))
            .b(writer, customScalarAdapters, value.candidateProfile)
    }
}
