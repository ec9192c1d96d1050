/*
 * Converts CandidateProfileWrapper.NormalizedValue, a value with its normalized form and its
 * GraphQL __typename, between JSON and Kotlin. fromJson collects the three string keys in any
 * order and requires all of them. toJson writes them back under the same keys, with the type name
 * under "__typename".
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper

internal object NormalizedValueAdapter2 : Adapter<CandidateProfileWrapper.NormalizedValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileWrapper.NormalizedValue {
        var value: String? = null
        var normalizedValue: String? = null
        var typename: String? = null

        // selectName indexes into RESPONSE_NAMES, where 0 is value, 1 is normalizedValue and 2 is
        // __typename. Any other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> normalizedValue = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required strings, so a missing key throws NullPointerException at
        // its !!. For example, an object with only value and normalizedValue fails on typename.
        return CandidateProfileWrapper.NormalizedValue(
            value = value!!,
            normalizedValue = normalizedValue!!,
            typename = typename!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileWrapper.NormalizedValue) {
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("normalizedValue")
        StringAdapter.toJson(writer, customScalarAdapters, value.normalizedValue)
        // The key is "__typename", matching index 2 of RESPONSE_NAMES, so when this output is read
        // back by fromJson it fills typename.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES = listOf("value", "normalizedValue", "__typename")
}
