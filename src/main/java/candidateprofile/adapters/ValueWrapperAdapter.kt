/*
 * Converts a recommended ad's salary type object, whose single required "value" object CodeAdapter
 * reads and writes.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

/**
 * A recommended ad's salary type, its "value" object read by CodeAdapter (written from its caller
 * SalaryRangeAdapter and the query's `type { value { code } }` selection).
 */
internal object ValueWrapperAdapter : Adapter<CandidateProfileRecommendationsV2Query.Type> {
    val RESPONSE_NAMES = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query.Type {
        var value: CandidateProfileRecommendationsV2Query.Value? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is "value", the only name, and any other index ends the loop. A JSON
                // null is not accepted, because obj() is used without nullable().
                0 -> value = CodeAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without a "value" field the !! throws a NullPointerException; {"value": {...}} gives a
        // Type whose value is what CodeAdapter built.
        return CandidateProfileRecommendationsV2Query.Type(value = value!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.Type) {
        writer.name("value")
        CodeAdapter.obj().toJson(writer, customScalarAdapters, value.value)
    }
}
