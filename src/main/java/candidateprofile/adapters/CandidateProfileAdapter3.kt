/*
 * Maps the candidateProfile field of LocationHolder.Data between JSON and Kotlin. fromJson hands
 * that field's value to PreferredLocationAdapter, which is wrapped to read one JSON object or
 * null. toJson writes the same field back through the same wrapped adapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.LocationHolder

internal object CandidateProfileAdapter3 : Adapter<LocationHolder.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationHolder.Data {
        var candidateProfile: LocationHolder.PreferredLocationData? = null

        // selectName returns the index in RESPONSE_NAMES of the next known field and skips unknown
        // ones. At the object's end it returns -1, which breaks the loop, so a missing field
        // leaves candidateProfile null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = PreferredLocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LocationHolder.Data(
                candidateProfile = candidateProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationHolder.Data) {
        writer.name("candidateProfile")
        PreferredLocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
