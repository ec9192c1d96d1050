/*
 * Serializes the data root of the delete preferences mutation. The candidateProfile field is
 * delegated to DeletePreferencesDataAdapter, which in turn handles the deletePreferences object,
 * so the two adapters form a chain from the response root down to the deleted item.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.DeletePreferencesMutation

object DeletePreferencesCandidateAdapter : Adapter<DeletePreferencesMutation.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePreferencesMutation.Data {
        var candidateProfile: DeletePreferencesMutation.CandidateProfile? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the nested adapter, this level tolerates a null or absent profile:
                // nullable() maps a JSON null to null, and no !! is applied before the
                // constructor.
                0 -> candidateProfile = DeletePreferencesDataAdapter.obj(
                ).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return DeletePreferencesMutation.Data(candidateProfile = candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePreferencesMutation.Data) {
        writer.name("candidateProfile")
        DeletePreferencesDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
