/*
 * Parses the application-ids query's response, whose only field is a list of id strings, and can
 * write it back. root loops over the object's names, reads multiAppIds with a list adapter around
 * StringAdapter, then builds Data.
 */
package adapters

import app.graphql.operations.ApplicationIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/**
 * Reads ApplicationIdsQuery's answer: { multiAppIds: [String!]! }.
 */
object ApplicationIdsSelections {
    val root: Adapter<ApplicationIdsQuery.Data> = object : Adapter<ApplicationIdsQuery.Data> {
        private val RESPONSE_NAMES = listOf("multiAppIds")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationIdsQuery.Data {
            var multiAppIds: List<String>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads the JSON array one element at a time through StringAdapter. An
                    // empty array gives an empty list; a null element fails inside StringAdapter.
                    0 -> multiAppIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If there is no multiAppIds key, the local stays null and !! throws.
            return ApplicationIdsQuery.Data(multiAppIds = multiAppIds!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationIdsQuery.Data) {
            writer.name("multiAppIds")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.multiAppIds)
        }
    }
}
