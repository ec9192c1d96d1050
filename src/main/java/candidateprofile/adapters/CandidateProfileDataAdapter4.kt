package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.ApolloTokenQuery

/**
 * Top-level data of the token query; the candidate profile entry is nullable.
 */
internal object CandidateProfileDataAdapter4 :
    b_2<ApolloTokenQuery.Data> {
    private val RESPONSE_NAMES = listOf("candidateProfile")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ): ApolloTokenQuery.Data {
        var candidateProfile: ApolloTokenQuery.Token? = null

        while (true) {
            when (reader.J2(RESPONSE_NAMES)) {
                // d_2.b lets a null candidateProfile through instead of throwing.
                0 -> candidateProfile =
                    d_2.b(d_2.d(UploadTokenAdapter, false)).a(reader, customScalarAdapters)

                else -> break
            }
        }

        // No assertion here, so a missing field yields Data with a null profile.
        return ApolloTokenQuery.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: ApolloTokenQuery.Data
    ) {
        writer.F("candidateProfile")
        d_2.b(d_2.d(UploadTokenAdapter, false))
            .b(writer, customScalarAdapters, value.candidateProfile)

    }
}
