/*
 * Converts the To type of CandidateProfileRecommendationsV2Query, an object with a single required
 * double value, between JSON and Kotlin.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

internal object DoubleValueAdapter2 : Adapter<CandidateProfileRecommendationsV2Query.To> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query.To {
        var value: Double? = null

        // The loop keeps reading keys until selectName returns something other than 0, so a later
        // duplicate "value" key replaces an earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "value" never appears, value!! throws NullPointerException, so an empty object {}
        // cannot be read.
        return CandidateProfileRecommendationsV2Query.To(
            value = value!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.To) {
        writer.name("value")
        // The number goes out through DoubleAdapter, so a value of 3.0 is written as a JSON
        // number, not a string.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("value")
}
