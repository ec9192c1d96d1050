package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.RecommendationsQuery

/**
 * Top-level data of the recommendations query, holding an optional profile.
 */
internal object CandidateProfileWrapperAdapter4 :
    b_2<RecommendationsQuery.RecommendationsData> {
    private val RESPONSE_NAMES = listOf("candidateProfile")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ): RecommendationsQuery.RecommendationsData {
        var candidateProfile: RecommendationsQuery.ProfileRecommendations? = null

        while (true) {
            when (reader.J2(RESPONSE_NAMES)) {
                // The nullable wrapper around RecommendationsAdapter lets the server return null
                // for candidateProfile.
                0 -> candidateProfile =
                    d_2.b(d_2.d(RecommendationsAdapter, false))
                        .a(reader, customScalarAdapters)

                else -> break
            }
        }

        // When the field is absent the loop exits with candidateProfile still null, and that null
        // is returned as is.
        return RecommendationsQuery.RecommendationsData(
            candidateProfile = candidateProfile
        )
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: RecommendationsQuery.RecommendationsData
    ) {
        writer.F("candidateProfile")
        d_2.b(d_2.d(RecommendationsAdapter, false))
            .b(writer, customScalarAdapters, value.candidateProfile)

    }
}
