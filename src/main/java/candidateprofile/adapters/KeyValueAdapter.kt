/*
 * Turns a key/value cursor entry of the applications list query into its model and back. All three
 * fields are plain strings handled by StringAdapter. The loop matches them by name, so a JSON
 * order such as value, __typename, key still fills each variable correctly.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery

object KeyValueAdapter : Adapter<MyApplicationsListQuery.Cursor> {
    val RESPONSE_NAMES = listOf("key", "value", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyApplicationsListQuery.Cursor {
        var key: String? = null
        var value: String? = null
        var typename: String? = null
        // selectName returns 0, 1 or 2 for the names in RESPONSE_NAMES, and any other result ends
        // the loop at the close of the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is mandatory. If any name never appeared, its variable is still null and the
        // !! throws.
        return MyApplicationsListQuery.Cursor(
            key = key!!,
            value = value!!,
            __typename = typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyApplicationsListQuery.Cursor) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
