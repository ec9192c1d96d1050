/*
 * Converts the top-level data of CandidateProfileRecommendationsV2Query to and from JSON. Its one
 * field, candidateProfile, is handed to RecommendationsAdapter, which reads the nested object
 * opened by obj(false). The nullable() wrapper makes a JSON null, or a missing field, end as a
 * null candidateProfile instead of an exception.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

internal object CandidateProfileWrapperAdapter4 :
    Adapter<CandidateProfileRecommendationsV2Query.Data> {
    private val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileRecommendationsV2Query.Data {
        // Stays null when the field is absent or null, since the constructor below takes it
        // without !!.
        var candidateProfile: CandidateProfileRecommendationsV2Query.CandidateProfile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The same wrapper chain is used in toJson, so reading and writing agree on how
                // null is handled.
                0 -> candidateProfile =
                    RecommendationsAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return CandidateProfileRecommendationsV2Query.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CandidateProfileRecommendationsV2Query.Data
    ) {
        // Always written; a null profile becomes a JSON null rather than an omitted key.
        writer.name("candidateProfile")
        RecommendationsAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.candidateProfile)

    }
}
