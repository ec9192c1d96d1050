/*
 * Reads and writes the From object of the recommendations query, which carries one required
 * floating-point value.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

object DoubleValueAdapter : Adapter<CandidateProfileRecommendationsV2Query.From> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query.From {
        var value: Double? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // DoubleAdapter reads the JSON number as a Double, so a whole number such as 5
                // comes back as 5.0.
                0 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CandidateProfileRecommendationsV2Query.From(
            value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.From) {
        writer.name("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Only this one key is recognised; selectName treats any other name as unknown.
     */
    val RESPONSE_NAMES = listOf("value")
}
