/*
 * Converts the dashboard query's candidate profile, made of a required profile and an optional cv,
 * between JSON and its Kotlin type. Each field goes to another adapter as a nested object: profile
 * to FallbackTypeAdapter and cv to ProfileSummaryAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery.CandidateProfile as DashboardQueryCandidateProfile
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery.Cv as DashboardQueryCv
import com.syletia.jobs.candidateprofile.impl.CandidateProfileDashboardQuery.Profile as DashboardQueryProfile

internal object ProfileCvAdapter : Adapter<DashboardQueryCandidateProfile> {
    val responseNames = listOf("profile", "cv")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardQueryCandidateProfile {
        var profile: DashboardQueryProfile? = null
        var cv: DashboardQueryCv? = null
        while (true) {
            when(reader.selectName(responseNames)) {
                // obj(true) is the buffered object form, which lets the inner adapter rewind and
                // read the same profile object more than once.
                0 -> profile = FallbackTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> cv = ProfileSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // profile must have arrived or the !! throws, while cv stays null when it is missing or
        // JSON null.
        return DashboardQueryCandidateProfile(profile!!, cv)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DashboardQueryCandidateProfile) {
        writer.name("profile")
        FallbackTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.profile)
        writer.name("cv")
        ProfileSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cv)
    }
}
