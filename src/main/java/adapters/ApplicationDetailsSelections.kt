/*
 * Converts ApplicationDetailsQuery's root data between JSON and ApplicationDetailsQuery.Data
 * through the public root adapter. root handles the multiAppByAppIds field and delegates each
 * array element to the shared private multiAppByAppId adapter. As a result, reading and writing
 * use the same description of an element.
 */
package adapters

import app.graphql.operations.ApplicationDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import fragment.TypenameFragmentAdapter
import fragments.ApplicationDetailsFragmentAdapter

/** Reads ApplicationDetailsQuery's answer: { multiAppByAppIds: [{ __typename ...ApplicationDetails }] }. */
object ApplicationDetailsSelections {
    /**
     * Built once as TypenameFragmentAdapter over ApplicationDetailsFragmentAdapter and the
     * MultiAppByAppId constructor. Each element is buffered by obj(true), and the whole is wrapped
     * in list(); neither the list nor its elements are nullable.
     */
    private val multiAppByAppId = TypenameFragmentAdapter(
        ApplicationDetailsFragmentAdapter, ApplicationDetailsQuery::MultiAppByAppId, { it.__typename }, { it.applicationDetails },
    ).obj(true).list()

    val root: Adapter<ApplicationDetailsQuery.Data> = object : Adapter<ApplicationDetailsQuery.Data> {
        private val RESPONSE_NAMES = listOf("multiAppByAppIds")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationDetailsQuery.Data {
            var multiAppByAppIds: List<ApplicationDetailsQuery.MultiAppByAppId>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> multiAppByAppIds = multiAppByAppId.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The list is required, so a missing field throws NullPointerException. An empty array
            // gives an empty list.
            return ApplicationDetailsQuery.Data(multiAppByAppIds!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationDetailsQuery.Data) {
            writer.name("multiAppByAppIds")
            multiAppByAppId.toJson(writer, customScalarAdapters, value.multiAppByAppIds)
        }
    }
}
