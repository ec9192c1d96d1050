/*
 * Reads and writes the applications page of MyApplicationsListQuery, which holds a nullable list
 * of application entries decoded by JobApplicationAdapter, a nullable list of cursor entries
 * decoded by KeyValueAdapter, and the required __typename. Both directions go field by field and
 * hand nested objects to those adapters through Apollo's obj, nullable and list wrappers.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery

object ApplicationsPageAdapter : Adapter<MyApplicationsListQuery.ApplicationsList> {
    /**
     * The position of each name is the index selectName returns, so the when branches below depend
     * on this order.
     */
    val responseNames = listOf("applications", "cursor", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyApplicationsListQuery.ApplicationsList {
        var applications: List<MyApplicationsListQuery.Application?>? = null
        var cursor: List<MyApplicationsListQuery.Cursor?>? = null
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                // The wrappers apply inside out: each element may be null, and the whole list may
                // be null.
                0 -> applications = JobApplicationAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> cursor = KeyValueAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                2 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return MyApplicationsListQuery.ApplicationsList(
            applications = applications,
            cursor = cursor,
            __typename = __typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyApplicationsListQuery.ApplicationsList) {
        writer.name("applications")
        JobApplicationAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.applications)

        writer.name("cursor")
        KeyValueAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.cursor)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
