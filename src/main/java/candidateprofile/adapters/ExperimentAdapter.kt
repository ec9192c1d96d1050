/*
 * Converts the recommendations-experiment payload between JSON and RecommendationsPayload; its
 * only field is a nullable experiment string.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.GetRecommendationsExperimentQuery.RecommendationsPayload

internal object ExperimentAdapter : Adapter<RecommendationsPayload> {
    val responseNames = listOf("experiment")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationsPayload {
        var experiment: String? = null
        while (true) {
            when(reader.selectName(responseNames)) {
                // A missing field and an explicit JSON null both leave experiment as null, so the
                // result cannot tell the two apart.
                0 -> experiment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RecommendationsPayload(experiment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationsPayload) {
        // A null experiment is written as JSON null under its name, not left out.
        writer.name("experiment")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.experiment)
    }
}
