/*
 * Converts the candidateProfile object of DeleteProfileMutation, which holds one required field,
 * deleteProfile. That field's object is passed to TypenameAdapter through obj(true), which buffers
 * the whole nested object before the inner adapter reads it, unlike the other adapters here, which
 * use obj(false).
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.DeleteProfileMutation

internal object DeleteProfileAdapter : Adapter<DeleteProfileMutation.CandidateProfile> {
    private val RESPONSE_NAMES = listOf("deleteProfile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeleteProfileMutation.CandidateProfile {
        var deleteProfile: DeleteProfileMutation.DeleteProfile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // With buffering on, the inner adapter can read the nested object's fields
                // regardless of the order in which the server sent them.
                0 -> deleteProfile = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws a NullPointerException if deleteProfile was missing or the loop ended before it
        // was matched.
        return DeleteProfileMutation.CandidateProfile(
            deleteProfile = deleteProfile!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteProfileMutation.CandidateProfile
    ) {
        writer.name("deleteProfile")
        TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.deleteProfile)

    }
}
