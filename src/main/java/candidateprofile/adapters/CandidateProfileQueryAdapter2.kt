/*
 * Reads and writes the Data root of IsCandidateProfileEmptyQuery, which holds one nullable
 * candidateProfile object parsed by ProfileWrapperAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.IsCandidateProfileEmptyQuery.Profile as CandidateProfile
import com.syletia.jobs.candidateprofile.impl.IsCandidateProfileEmptyQuery.Data

object CandidateProfileQueryAdapter2 : Adapter<Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Data {
        // No field here is required, so an empty JSON object or a missing key yields Data(null)
        // without error.
        var candidateProfile: CandidateProfile? = null

        while (true) {
            // Index 0 is "candidateProfile", and any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    candidateProfile =
                        ProfileWrapperAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Data(candidateProfile)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        // A null profile is written as the JSON value null under the candidateProfile key.
        writer.name("candidateProfile")
        ProfileWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    val RESPONSE_NAMES = listOf("candidateProfile")
}
