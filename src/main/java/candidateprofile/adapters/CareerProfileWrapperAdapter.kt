/*
 * Maps the top level of a SaveEducationItemMutation result, SaveEducationData, to and from JSON;
 * its sole field candidateProfile is delegated to EducationHolderAdapter in both directions, with
 * a null profile allowed.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveEducationItemMutation

internal object CareerProfileWrapperAdapter : Adapter<SaveEducationItemMutation.SaveEducationData> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveEducationItemMutation.SaveEducationData {
        var candidateProfile: SaveEducationItemMutation.SaveEducationCandidateProfile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable wrapper lets a JSON null come back as a null profile; otherwise the
                // nested object is read as a whole by EducationHolderAdapter.
                0 -> candidateProfile = EducationHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SaveEducationItemMutation.SaveEducationData(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveEducationItemMutation.SaveEducationData) {
        writer.name("candidateProfile")
        // A null candidateProfile is written as JSON null rather than left out, so the output
        // always carries this field.
        EducationHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
