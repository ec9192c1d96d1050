/*
 * Serializes ApplicationCardsQuery's variables through the Adapter interface, and only toJson does
 * any work.
 */
package adapters

import app.graphql.operations.ApplicationCardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/** Writes ApplicationCardsQuery's variables: applicationIds, a [String!]!. Variables are only written. */
object ApplicationCardsQueryAdapter : Adapter<ApplicationCardsQuery> {
    /**
     * Reading fails at once with IllegalStateException instead of returning a query object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationCardsQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationCardsQuery) {
        writer.name("applicationIds")
        // Writes the ids as a JSON array of strings: ids a and b give ["a","b"], and an empty list
        // gives []. The caller must already have opened the variables object.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.applicationIds)
    }
}
