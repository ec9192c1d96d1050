package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.RecommendationsQuery
import w6.d_2

/**
 * Reads the salary upper bound as an object with a single numeric "value" field.
 */
internal object DoubleValueAdapter2 : Adapter<RecommendationsQuery.SalaryTo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationsQuery.SalaryTo {
        var value: Double? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "value" key makes the !! throw, so the wrapper object never exists without a
        // number.
        return RecommendationsQuery.SalaryTo(
            value = value!!,
        )
    }

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: RecommendationsQuery.SalaryTo) {
        writer.F("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("value")
}
