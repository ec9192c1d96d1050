/*
 * Converts the candidate profile that the save-preferred-job-title mutation returns;
 * PreferredRolesAdapter2 reads and writes its one required "preferredRoles" object.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SavePreferredJobTitleMutation

/** Reads the "preferredRoles" field of SavePreferredJobTitleMutation's candidateProfile (written from CandidateProfileResultAdapter). */
internal object PreferredRolesAdapter : Adapter<SavePreferredJobTitleMutation.CandidateProfile> {
    val RESPONSE_NAMES = listOf("preferredRoles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePreferredJobTitleMutation.CandidateProfile {
        var preferredRoles: SavePreferredJobTitleMutation.PreferredRoles? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null is not accepted here, because obj() is used without nullable().
                // Index 0 is the only name, and any other result stops the loop.
                0 -> preferredRoles = PreferredRolesAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response that lacks "preferredRoles" reaches the !! with null and throws a
        // NullPointerException.
        return SavePreferredJobTitleMutation.CandidateProfile(preferredRoles = preferredRoles!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePreferredJobTitleMutation.CandidateProfile) {
        writer.name("preferredRoles")
        // Written under the same name it is read from, so fromJson can read the output back.
        PreferredRolesAdapter2.obj().toJson(writer, customScalarAdapters, value.preferredRoles)
    }
}
