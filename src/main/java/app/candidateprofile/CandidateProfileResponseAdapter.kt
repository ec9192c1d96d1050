/*
 * Reads and writes the single candidateProfile field of the delete-CV mutation result. The nested
 * object is handed to CardProfileInfoBinding, wrapped by Apollo's obj() and nullable().
 */
package app.candidateprofile

import applyform.graphql.DeleteCvMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CandidateProfileResponseAdapter : Adapter<DeleteCvMutation.DeleteCandidateProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DeleteCvMutation.DeleteCandidateProfile {
        var candidateProfile: DeleteCvMutation.DeleteCvCandidateProfile? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null through as null, and obj() handles the nested
                // object's braces around the inner adapter. If the key never appears, the field
                // also stays null, so no !! is needed.
                0 -> candidateProfile = CardProfileInfoBinding.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return DeleteCvMutation.DeleteCandidateProfile(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteCvMutation.DeleteCandidateProfile,
    ) {
        writer.name("candidateProfile")
        CardProfileInfoBinding.obj().nullable()
            .toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    /**
     * Only index 0 is handled; every other selectName result ends the loop.
     */
    private val RESPONSE_NAMES = listOf("candidateProfile")
}
