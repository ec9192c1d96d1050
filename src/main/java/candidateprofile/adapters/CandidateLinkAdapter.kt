/*
 * Reads and writes UpdateApplicationItemMutation.Attachment as JSON with six string fields: id,
 * name, url, simpleURL, token and __typename. Values are gathered into nullable locals while names
 * arrive, and the object is built after the loop. The constructor takes the type name as
 * __typename, unlike ApplicationLink, which uses typename. toJson writes the fields back in the
 * same fixed order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.UpdateApplicationItemMutation

internal object CandidateLinkAdapter : Adapter<UpdateApplicationItemMutation.Attachment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateApplicationItemMutation.Attachment {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var simpleURL: String? = null
        var token: String? = null
        var __typename: String? = null

        // The index from selectName picks the branch. "token", at position 4 in RESPONSE_NAMES, is
        // read into token. An index outside 0..5 leaves the loop, and a repeated name overwrites
        // the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> simpleURL = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // All six fields are mandatory. A field that never appeared leaves its local null, and its
        // !! throws NullPointerException, so the whole read fails.
        return UpdateApplicationItemMutation.Attachment(
            id = id!!,
            name = name!!,
            url = url!!,
            simpleURL = simpleURL!!,
            token = token!!,
            __typename = __typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateApplicationItemMutation.Attachment
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("simpleURL")
        StringAdapter.toJson(writer, customScalarAdapters, value.simpleURL)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    /**
     * The list positions are the branch numbers used in fromJson, so the two must be edited
     * together.
     */
    val RESPONSE_NAMES = listOf("id", "name", "url", "simpleURL", "token", "__typename")
}
