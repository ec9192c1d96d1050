/*
 * Maps the Cv object in MyApplicationsListQuery results between JSON and
 * MyApplicationsListQuery.Cv. All six fields, __typename included, are plain strings read with
 * StringAdapter. So fromJson expects every one of them, and toJson writes each back under the key
 * it was read from, in RESPONSE_NAMES order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery

internal object ProfileLinkAdapter3 : Adapter<MyApplicationsListQuery.Cv> {
    val RESPONSE_NAMES = listOf("id", "name", "url", "simpleURL", "token", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyApplicationsListQuery.Cv {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var simpleURL: String? = null
        var token: String? = null
        var typename: String? = null

        // selectName maps each known key to its index in RESPONSE_NAMES, for example simpleURL to
        // 3 and __typename to 5. The typename lands in the local typename, which feeds the
        // __typename property.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> simpleURL = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing key leaves its local null, and the matching !! then throws
        // NullPointerException, so a partial Cv is never built.
        return MyApplicationsListQuery.Cv(
            id!!,
            name!!,
            url!!,
            simpleURL!!,
            token!!,
            typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyApplicationsListQuery.Cv) {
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
        // __typename is written last, matching its place at the end of RESPONSE_NAMES.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
