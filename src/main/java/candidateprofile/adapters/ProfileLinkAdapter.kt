/*
 * Maps a profile link from the jobs-application query to and from JSON. It has six required string
 * fields, which are read in any order and written back in the order of responseNames.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery.ProfileLink

internal object ProfileLinkAdapter : Adapter<ProfileLink> {
    /**
     * Each name's position here is the index matched in fromJson, so reordering this list means
     * reordering the when branches too.
     */
    val responseNames = listOf("id", "name", "url", "simpleURL", "token", "__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileLink {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var simpleURL: String? = null
        var token: String? = null
        var typename: String? = null
        while (true) {
            // Every field uses the non-null string adapter, so a JSON null in any of them is
            // rejected while reading.
            when(reader.selectName(responseNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> simpleURL = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All six fields must have been seen, because a missing one makes its !! throw, so a
        // partial link is never built.
        return ProfileLink(id!!, name!!, url!!, simpleURL!!, token!!, typename!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileLink) {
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
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }
}
