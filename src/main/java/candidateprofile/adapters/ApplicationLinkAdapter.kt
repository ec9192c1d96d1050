/*
 * Maps a GetJobsApplicationQuery.ApplicationLink to and from JSON as six string fields, with all
 * six required on read. fromJson collects each value into a nullable local as its name arrives, in
 * any order, then builds the object once the loop stops. toJson emits the fields in the order of
 * RESPONSE_NAMES, without the object braces, which the caller supplies.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery

internal object ApplicationLinkAdapter : Adapter<GetJobsApplicationQuery.ApplicationLink> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetJobsApplicationQuery.ApplicationLink {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var simpleURL: String? = null
        var token: String? = null
        var __typename: String? = null

        // selectName returns the position of the current name in RESPONSE_NAMES. For example,
        // "simpleURL" is at index 3, so it lands in branch 3 and fills simpleURL. Any other index
        // falls to else and stops the loop.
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

        // Each !! throws NullPointerException if its field never appeared. One missing field, such
        // as token, fails the whole link instead of yielding a partial object.
        return GetJobsApplicationQuery.ApplicationLink(
            id = id!!,
            name = name!!,
            url = url!!,
            simpleURL = simpleURL!!,
            token = token!!,
            typename = __typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetJobsApplicationQuery.ApplicationLink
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
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }

    /**
     * This order must match the when branches. Swapping two entries here alone would put values
     * into the wrong properties.
     */
    val RESPONSE_NAMES = listOf("id", "name", "url", "simpleURL", "token", "__typename")
}
