/*
 * Maps AdInfo.CandidateProfileNoAuth, which holds a single nullable string, between JSON and
 * Kotlin. It is the inner adapter that CandidateProfileNoAuthAdapter wraps with obj() and
 * nullable().
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.AdInfo

/**
 * Reads and writes the single "incrementCounter" field of AdInfo.CandidateProfileNoAuth; the field is nullable,
 * so a missing or null value yields a Counter with a null counter.
 */
internal object IncrementCounterAdapter : Adapter<AdInfo.CandidateProfileNoAuth> {
    val RESPONSE_NAMES = listOf("incrementCounter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdInfo.CandidateProfileNoAuth {
        var incrementCounter: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter returns null for a JSON null, and a repeated
                // incrementCounter field overwrites the earlier value.
                0 -> incrementCounter = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AdInfo.CandidateProfileNoAuth(
                incrementCounter = incrementCounter
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdInfo.CandidateProfileNoAuth) {
        // The name is always written, so a null incrementCounter is sent as an explicit JSON null
        // rather than being left out.
        writer.name("incrementCounter")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.incrementCounter)
    }
}
