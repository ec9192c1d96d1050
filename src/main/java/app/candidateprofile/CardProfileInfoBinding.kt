/*
 * Converts the deleteCV field of a JSON object into a DeleteCvMutation.DeleteCvCandidateProfile
 * and back. The caller opens and closes the surrounding braces, for example through an obj()
 * wrapper.
 */
package app.candidateprofile

import applyform.graphql.DeleteCvMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads DeleteCvMutation's candidateProfile { deleteCV } (written from its document and its caller's use). */
object CardProfileInfoBinding : Adapter<DeleteCvMutation.DeleteCvCandidateProfile> {
    private val NAMES = listOf("deleteCV")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCvMutation.DeleteCvCandidateProfile {
        var deleteCV: String? = null
        while (true) {
            // selectName returns the index of the next field in NAMES, and any other result ends
            // the loop. If deleteCV appears twice, the last value wins.
            when (reader.selectName(NAMES)) {
                0 -> deleteCV = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A JSON null and a missing field both give a null deleteCV.
        return DeleteCvMutation.DeleteCvCandidateProfile(deleteCV = deleteCV)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCvMutation.DeleteCvCandidateProfile) {
        writer.name("deleteCV")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deleteCV)
    }
}
