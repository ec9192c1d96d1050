/*
 * Maps MetadataHolder.Data, which holds one optional candidateProfile, between JSON and Kotlin.
 * The field's contents go through CandidateProfileDataAdapter with the plain obj() wrapper plus
 * nullable(). So JSON null is accepted at this level, even though that adapter itself requires
 * every inner field.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.MetadataHolder

internal object CandidateProfileQueryAdapter : Adapter<MetadataHolder.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetadataHolder.Data {
        var candidateProfile: MetadataHolder.Profile? = null

        // selectName skips fields other than candidateProfile; when it returns -1 at the object's
        // end, the else branch stops the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = CandidateProfileDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MetadataHolder.Data(
                candidateProfile = candidateProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MetadataHolder.Data) {
        writer.name("candidateProfile")
        CandidateProfileDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }

}
