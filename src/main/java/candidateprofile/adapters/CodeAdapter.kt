/*
 * Maps CandidateProfileRecommendationsV2Query.Value, an object with a single required string field
 * named code, between JSON and Kotlin.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

internal object CodeAdapter : Adapter<CandidateProfileRecommendationsV2Query.Value> {
    val RESPONSE_NAMES = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query.Value {
        var code: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // code!! throws NullPointerException when the object has no code field, for example {} or
        // {"other":"x"}, because unknown names are skipped and the variable stays null.
        return CandidateProfileRecommendationsV2Query.Value(
                code = code!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.Value) {
        // toJson writes only the name and value; the object's begin and end come from the caller
        // or an obj() wrapper.
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
}
