/*
 * Maps AdInfo.Data, whose only field is candidateProfileNoAuth, between JSON and Kotlin. Both
 * directions pass that field through IncrementCounterAdapter. obj() wraps it to read or write a
 * JSON object, and nullable() lets it accept JSON null, so a null or absent field yields a Data
 * with a null candidateProfileNoAuth.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.AdInfo

internal object CandidateProfileNoAuthAdapter : Adapter<AdInfo.Data> {
    val RESPONSE_NAMES = listOf("candidateProfileNoAuth")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdInfo.Data {
        var candidateProfileNoAuth: AdInfo.CandidateProfileNoAuth? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfileNoAuth = IncrementCounterAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AdInfo.Data(
                candidateProfileNoAuth = candidateProfileNoAuth
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdInfo.Data) {
        // The field name is written even when the value is null; in that case nullable() emits
        // JSON null.
        writer.name("candidateProfileNoAuth")
        IncrementCounterAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfileNoAuth)
    }
}
