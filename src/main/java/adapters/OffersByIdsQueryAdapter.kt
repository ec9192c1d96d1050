/*
 * Writes the offers-by-ids query's only variable, adIds, as a JSON array of strings. The object
 * has a write method and no read method.
 */
package adapters

import app.graphql.operations.OffersByIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/** Writes OffersByIdsQuery's variables: adIds, a [String!]!. */
object OffersByIdsQueryAdapter {
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffersByIdsQuery) {
        // No beginObject is written here, so the caller must already have the variables object
        // open on the writer.
        writer.name("adIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.adIds)
    }
}
