/*
 * Reads and writes the Salary object of CandidateProfileRecommendationsV2Query. from, to and type
 * are optional nested objects, and currency is a required string. fromJson reads keys into locals
 * until selectName stops matching, and then requires only currency. For each of the four keys,
 * write uses the same adapter that fromJson uses for it, in list order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

object SalaryRangeAdapter : Adapter<CandidateProfileRecommendationsV2Query.Salary> {
    /**
     * Indices 0 to 3 match the when branches in fromJson. The nested objects are from at 0, to at
     * 1 and type at 2, and currency at 3 is a plain string.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "from",
        "to",
        "type",
        "currency",
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.Salary) =
        write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query.Salary {
        var from: CandidateProfileRecommendationsV2Query.From? = null
        var to: CandidateProfileRecommendationsV2Query.To? = null
        var type: CandidateProfileRecommendationsV2Query.Type? = null
        var currency: String? = null
        loop@ while (true) {
            // from and to use different adapters, DoubleValueAdapter and DoubleValueAdapter2, so
            // each one has its own nested type (From and To).
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> from = DoubleValueAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters,
                )

                1 -> to = DoubleValueAdapter2.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters,
                )

                2 -> type = ValueWrapperAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters,
                )

                // currency is the only field read without nullable(), so a JSON null here is
                // rejected by StringAdapter.
                3 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only currency is forced with !!. For example, {"from": null, "currency": "X"} yields
        // from = null, to = null, type = null, currency = "X", while an object with no currency
        // key throws a NullPointerException.
        return CandidateProfileRecommendationsV2Query.Salary(from = from, to = to, type = type, currency = currency!!)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.Salary) {
        // Null from, to or type values are written as JSON null, so all four keys always appear in
        // the output.
        writer.name("from")
        DoubleValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.from)
        writer.name("to")
        DoubleValueAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.to)
        writer.name("type")
        ValueWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.type)
        writer.name("currency")
        StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
}
