/*
 * Writes a profile link with three required string fields, so every call emits ID, name and url,
 * and parsing one throws. The application input adapter uses it through obj() for its cv field and
 * for each element of its attachments list.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.ProfileLinkInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

@Suppress("NAME_SHADOWING")
object ProfileLinkAdapter : Adapter<ProfileLinkInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ProfileLinkInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileLinkInput) {
        val value = value
        // The JSON key is the uppercase "ID" while the Kotlin property is id, and the key string
        // is what goes into the request.
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)

    }
}
