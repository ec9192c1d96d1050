/*
 * Converts the candidateProfile object of the delete preferences mutation, which holds one
 * required deletePreferences field whose body is read and written by TypedObjectAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.DeletePreferencesMutation

object DeletePreferencesDataAdapter : Adapter<DeletePreferencesMutation.CandidateProfile> {
    val RESPONSE_NAMES = listOf("deletePreferences")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePreferencesMutation.CandidateProfile {
        var deletePreferences: DeletePreferencesMutation.DeletePreferences? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) asks the library to buffer the whole nested object before
                // TypedObjectAdapter reads it, so the nested reader can go back over it. toJson
                // passes the same flag.
                0 -> deletePreferences = TypedObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // deletePreferences is required, so an absent value makes the !! throw.
        return DeletePreferencesMutation.CandidateProfile(deletePreferences = deletePreferences!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePreferencesMutation.CandidateProfile) {
        writer.name("deletePreferences")
        TypedObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.deletePreferences)
    }
}
