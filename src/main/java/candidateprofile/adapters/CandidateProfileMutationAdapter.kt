/*
 * Parses and writes the top-level data of DeleteCvMutation. Its single key "candidateProfile" is
 * handed to DeleteCvDataAdapter as an optional object, and no __typename is read here.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.DeleteCvMutation

object CandidateProfileMutationAdapter : Adapter<DeleteCvMutation.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCvMutation.Data {
        var candidateProfile: DeleteCvMutation.CandidateProfile? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only index 0 exists, so the loop ends at the first result other than 0.
                0 -> candidateProfile = DeleteCvDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here: if "candidateProfile" is absent or null, the Data is still built
        // with a null profile.
        return DeleteCvMutation.Data(candidateProfile = candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCvMutation.Data) {
        writer.name("candidateProfile")
        // A null candidateProfile is written as JSON null, not omitted.
        DeleteCvDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
