package candidateprofile.adapter

import candidate.profile.input2.ProfileLinkInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serializes a profile link as a fixed set of three keys, all always present.
 */
@Suppress("NAME_SHADOWING")
object ProfileLinkAdapter : Adapter<ProfileLinkInput> {

    /**
     * Links are only sent, never parsed from a response, so reading one throws.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ProfileLinkInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: ProfileLinkInput) {
        val value = value
        // The key is spelled "ID" in upper case while the property is id. Renaming either side
        // changes the wire format.
        writer.F("ID")
        d_2.a.toJson(writer, customScalarAdapters, value.id)

        writer.F("name")
        d_2.a.toJson(writer, customScalarAdapters, value.name)

        writer.F("url")
        d_2.a.toJson(writer, customScalarAdapters, value.url)

    }
}
