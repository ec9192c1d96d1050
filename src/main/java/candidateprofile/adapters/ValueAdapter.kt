/*
 * Converts the AuthToken object of CandidateProfileWrapper, made of three required strings (value,
 * normalizedValue and __typename), between JSON and its model.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper

object ValueAdapter : Adapter<CandidateProfileWrapper.AuthToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileWrapper.AuthToken {
        var value: String? = null
        var normalizedValue: String? = null
        var typename: String? = null

        // Fields may arrive in any order; each branch stores its string, and the loop ends when
        // selectName finds no further listed key.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> normalizedValue = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CandidateProfileWrapper.AuthToken(
            value = value!!,
            normalizedValue = normalizedValue!!,
            typename = typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileWrapper.AuthToken) {
        // The parameter named value is the whole token; value.value is its first string field.
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("normalizedValue")
        StringAdapter.toJson(writer, customScalarAdapters, value.normalizedValue)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    val RESPONSE_NAMES = listOf("value", "normalizedValue", "__typename")
}
