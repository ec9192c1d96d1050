/*
 * Converts ApplicationCardsQuery's root data between JSON and ApplicationCardsQuery.Data through
 * the public root adapter. root handles the multiAppByAppIds field and delegates each array
 * element to the shared private multiAppByAppId adapter. As a result, reading and writing use the
 * same description of an element.
 */
package adapters

import app.graphql.operations.ApplicationCardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import fragment.TypenameFragmentAdapter
import fragments.ApplicationCardFragmentAdapter

/** Reads ApplicationCardsQuery's answer: { multiAppByAppIds: [{ __typename ...ApplicationCard }] }. */
object ApplicationCardsSelections {
    /**
     * Built once as TypenameFragmentAdapter over ApplicationCardFragmentAdapter and the
     * MultiAppByAppId constructor. Each element is buffered by obj(true), and the whole is wrapped
     * in list(); neither the list nor its elements are nullable.
     */
    private val multiAppByAppId = TypenameFragmentAdapter(
        ApplicationCardFragmentAdapter, ApplicationCardsQuery::MultiAppByAppId, { it.__typename }, { it.applicationCard },
    ).obj(true).list()

    val root: Adapter<ApplicationCardsQuery.Data> = object : Adapter<ApplicationCardsQuery.Data> {
        private val RESPONSE_NAMES = listOf("multiAppByAppIds")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationCardsQuery.Data {
            var multiAppByAppIds: List<ApplicationCardsQuery.MultiAppByAppId>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> multiAppByAppIds = multiAppByAppId.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The list is required, so a missing field throws NullPointerException. An empty array
            // gives an empty list.
            return ApplicationCardsQuery.Data(multiAppByAppIds!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationCardsQuery.Data) {
            writer.name("multiAppByAppIds")
            multiAppByAppId.toJson(writer, customScalarAdapters, value.multiAppByAppIds)
        }
    }
}
