/*
 * Maps the data root of the apply validation mutation to and from JSON. Its single
 * candidateProfile field is delegated to ApplyValidationAdapter, wrapped with obj() for the object
 * braces and with nullable() so that a JSON null becomes a null model field.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.ApplyValidationMutation

object CandidateProfileDataAdapter3 : Adapter<ApplyValidationMutation.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyValidationMutation.Data {
        var candidateProfile: ApplyValidationMutation.ApplyValidationData? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Fields are matched by name. If the name is absent from the object,
                // candidateProfile stays null, and the model accepts that because no !! is
                // applied.
                0 -> candidateProfile = ApplyValidationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ApplyValidationMutation.Data(candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplyValidationMutation.Data) {
        writer.name("candidateProfile")
        ApplyValidationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
