/*
 * Maps SavePreferredJobTitleMutation.PreferredRoles, an object holding one required list of
 * strings, between JSON and Kotlin. It uses StringAdapter.list() for the JSON array in both
 * directions.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.syletia.jobs.candidateprofile.impl.SavePreferredJobTitleMutation

internal object PreferredRolesAdapter2 : Adapter<SavePreferredJobTitleMutation.PreferredRoles> {
    val RESPONSE_NAMES = listOf("preferredRoles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePreferredJobTitleMutation.PreferredRoles {
        var preferredRoles: List<String>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Neither the list nor its elements pass through nullable(), so both are read as
                // non-null values.
                0 -> preferredRoles = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If preferredRoles is absent, the !! throws NullPointerException; an empty array gives an
        // empty list and succeeds.
        return SavePreferredJobTitleMutation.PreferredRoles(
                preferredRoles = preferredRoles!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePreferredJobTitleMutation.PreferredRoles) {
        writer.name("preferredRoles")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.preferredRoles)
    }
}
