package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.GetRecommendationsExperimentQuery.RecommendationsPayload

/**
 * experiment is optional, so a response with no experiment assigned gives a payload holding null.
 */
internal object ExperimentAdapter : b_2<RecommendationsPayload> {
    val responseNames = listOf("experiment")
    override fun a(reader: JsonReader, customScalarAdapters: n_2): RecommendationsPayload {
        var experiment: String? = null
        while (true) {
            when(reader.J2(responseNames)) {
                // The nullable string adapter maps a JSON null or absent value to null without
                // throwing.
                0 -> experiment = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return RecommendationsPayload(experiment)
    }

    /**
     * A null experiment is written as an explicit JSON null.
     */
    override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: RecommendationsPayload) {
        writer.F("experiment")
        d_2.i.b(writer, customScalarAdapters, value.experiment)
    }
}
