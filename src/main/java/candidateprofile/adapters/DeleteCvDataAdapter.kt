/*
 * Maps the candidateProfile object of DeleteCvMutation, whose only field is the nullable string
 * deleteCV.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.DeleteCvMutation

object DeleteCvDataAdapter : Adapter<DeleteCvMutation.CandidateProfile> {
    val responseNames = listOf("deleteCV")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCvMutation.CandidateProfile {
        var deleteCV: String? = null
        // The loop ends on the first index other than 0. So deleteCV stays null when absent, which
        // is the same outcome as an explicit JSON null.
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                0 -> deleteCV = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return DeleteCvMutation.CandidateProfile(
            deleteCV = deleteCV
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCvMutation.CandidateProfile) {
        writer.name("deleteCV")
        // NullableStringAdapter writes JSON null for a null value, so the name is always followed
        // by a value.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deleteCV)
    }
}
