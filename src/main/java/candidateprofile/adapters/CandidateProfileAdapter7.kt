/*
 * Converts the UpdateApplication payload of UpdateApplicationItemMutation. fromJson gathers the
 * id, the withProfile flag, an optional list of attachments, an optional cv and the type name, and
 * passes the nested objects to CandidateLinkAdapter and ShareLinkAdapter. toJson writes the five
 * keys back in the order of RESPONSE_NAMES. id, withProfile and __typename are required, while
 * attachments and cv may be null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.UpdateApplicationItemMutation

object CandidateProfileAdapter7 : Adapter<UpdateApplicationItemMutation.UpdateApplication> {
    val RESPONSE_NAMES = listOf("id", "withProfile", "attachments", "cv", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateApplicationItemMutation.UpdateApplication {
        var id: String? = null
        var withProfile: Boolean? = null
        var attachments: List<UpdateApplicationItemMutation.Attachment?>? = null
        var cv: UpdateApplicationItemMutation.Cv? = null
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> withProfile = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The outer nullable() lets the whole list be null, and list() reads a JSON array.
                // Each element passes through obj().nullable(), so [null, {...}] gives a two-item
                // list whose first entry is null.
                2 -> attachments = CandidateLinkAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                // A JSON null or a missing "cv" key both leave cv null.
                3 -> cv =
                    ShareLinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id, withProfile and typename are forced with !!, so a response without "cv" or
        // "attachments" still parses.
        return UpdateApplicationItemMutation.UpdateApplication(id = id!!, withProfile = withProfile!!, attachments = attachments, cv = cv, __typename = typename!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateApplicationItemMutation.UpdateApplication) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("withProfile")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withProfile)
        writer.name("attachments")
        // This chain must match the one used for reading, so a null list or null element comes out
        // again as JSON null.
        CandidateLinkAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.attachments)
        writer.name("cv")
        ShareLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cv)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
