/*
 * Converts one "values" entry of a recommended ad's parameter between JSON and Value1, which holds
 * only its required string label.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

/**
 * A recommended ad's parameter value, read from its "label" (written from its caller CodeValuesAdapter
 * and the query's `values { label }` selection).
 */
internal object LabelAdapter : Adapter<CandidateProfileRecommendationsV2Query.Value1> {
    val RESPONSE_NAMES = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query.Value1 {
        var label: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter reads a non-null string; any index other than 0 ends the loop.
                0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A value object without "label" leaves label null, so the !! throws. {"label": "A"} gives
        // Value1(label = "A").
        return CandidateProfileRecommendationsV2Query.Value1(label = label!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.Value1) {
        // Written back as {"label": ...}, the same single field that fromJson reads.
        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
}
