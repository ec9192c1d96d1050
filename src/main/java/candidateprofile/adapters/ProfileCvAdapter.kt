package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery.DashboardQueryCandidateProfile
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery.DashboardQueryCv
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery.DashboardQueryProfile

/**
 * profile is required, while cv may be null.
 */
internal object ProfileCvAdapter : b_2<DashboardQueryCandidateProfile> {
    val responseNames = listOf("profile", "cv")
    override fun a(reader: JsonReader, customScalarAdapters: n_2): DashboardQueryCandidateProfile {
        var profile: DashboardQueryProfile? = null
        var cv: DashboardQueryCv? = null
        while (true) {
            when(reader.J2(responseNames)) {
                // The second argument to the fallback adapter appears to mark the profile as
                // buffered so its fragments can be read more than once.
                0 -> profile = d_2.c(FallbackTypeAdapter, true).a(reader, customScalarAdapters)
                1 -> cv = d_2.b(d_2.d(ProfileSummaryAdapter)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A null or missing cv is kept as null; a missing profile throws instead.
        return DashboardQueryCandidateProfile(profile!!, cv)
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: DashboardQueryCandidateProfile) {
        writer.F("profile")
        d_2.c(FallbackTypeAdapter, true).b(writer, customScalarAdapters, value.profile)
        writer.F("cv")
        d_2.b(d_2.d(ProfileSummaryAdapter)).b(writer, customScalarAdapters, value.cv)
    }
}
