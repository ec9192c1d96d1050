/*
 * Serializes ApplicationDetailsQuery's variables through the Adapter interface, and only toJson
 * does any work.
 */
package adapters

import app.graphql.operations.ApplicationDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Writes ApplicationDetailsQuery's variables: applicationId, a String!. Variables are only written. */
object ApplicationDetailsQueryAdapter : Adapter<ApplicationDetailsQuery> {
    /**
     * Reading fails at once with IllegalStateException instead of returning a query object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationDetailsQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationDetailsQuery) {
        // name returns the writer, so the applicationId string is chained onto it. The caller must
        // already have opened the variables object.
        writer.name("applicationId").value(value.applicationId)
    }
}
