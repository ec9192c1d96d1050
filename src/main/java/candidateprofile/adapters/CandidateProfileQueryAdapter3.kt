/*
 * Converts GetRecommendationsExperimentQuery.RecommendationsResult to and from JSON through a
 * single nullable field, candidateProfile. The nested payload is delegated in both directions to
 * ExperimentAdapter, wrapped with obj and nullable.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.GetRecommendationsExperimentQuery

internal object CandidateProfileQueryAdapter3 :
    Adapter<GetRecommendationsExperimentQuery.RecommendationsResult> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetRecommendationsExperimentQuery.RecommendationsResult {
        var candidateProfile: GetRecommendationsExperimentQuery.RecommendationsPayload? =
            null

        // Only index 0 is handled; any other result from selectName ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = ExperimentAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        // No field here is required. If candidateProfile is absent or null, the result is still
        // built, with candidateProfile set to null, and nothing throws.
        return GetRecommendationsExperimentQuery.RecommendationsResult(candidateProfile = candidateProfile)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRecommendationsExperimentQuery.RecommendationsResult
    ) {
        writer.name("candidateProfile")
        ExperimentAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.candidateProfile
        )
    }

    /**
     * Unlike most sibling adapters, this list has no "__typename", so none is read or written.
     */
    val RESPONSE_NAMES = listOf("candidateProfile")
}
