/*
 * Maps the data root of UpdateApplicationItemMutation, whose single candidateProfile field is
 * decoded and encoded by UpdateApplicationAdapter, wrapped as a nullable object.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.UpdateApplicationItemMutation

object CandidateProfileDataAdapter2 : Adapter<UpdateApplicationItemMutation.Data> {
    val responseNames = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateApplicationItemMutation.Data {
        var candidateProfile: UpdateApplicationItemMutation.CandidateProfile? = null
        loop@ while (true) {
            // The loop stops when selectName gives any index other than 0. If the field never
            // appeared, candidateProfile keeps its null start value.
            when (reader.selectName(responseNames)) {
                0 -> candidateProfile = UpdateApplicationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A JSON null and a missing field both end up as a null candidateProfile here.
        return UpdateApplicationItemMutation.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateApplicationItemMutation.Data) {
        writer.name("candidateProfile")
        // A null candidateProfile is written as JSON null instead of an object.
        UpdateApplicationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
