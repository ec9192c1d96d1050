package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery

/**
 * Top-level data holding an optional candidate profile for the applications list.
 */
internal object CandidateProfileFieldAdapter2 :
    b_2<MyApplicationsListQuery.MyApplicationsData> {
    private val RESPONSE_NAMES = listOf("candidateProfile")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ): MyApplicationsListQuery.MyApplicationsData {
        var candidateProfile: MyApplicationsListQuery.MyApplicationsCandidateProfile? = null

        while (true) {
            when (reader.J2(RESPONSE_NAMES)) {
                // Wrapped in d_2.b so a missing or null profile stays null instead of failing.
                0 -> candidateProfile =
                    d_2.b(d_2.d(ApplicationsListDataAdapter, false))
                        .a(reader, customScalarAdapters)

                else -> break
            }
        }

        // Unlike the required fields in the other adapters, candidateProfile may be null here, so
        // no assertion is used.
        return MyApplicationsListQuery.MyApplicationsData(
            candidateProfile = candidateProfile
        )
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: MyApplicationsListQuery.MyApplicationsData
    ) {
        writer.F("candidateProfile")
        // The writer must use the same wrapping as the reader so a null profile round-trips.
        d_2.b(d_2.d(ApplicationsListDataAdapter, false))
            .b(writer, customScalarAdapters, value.candidateProfile)

    }
}
