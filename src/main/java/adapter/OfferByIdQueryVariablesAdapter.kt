/*
 * Writes OfferByIdQuery's id variable into a variables object that the caller has already opened.
 */
package adapter

import app.graphql.operations.OfferByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/** Writes OfferByIdQuery's variables: id, a String!. */
object OfferByIdQueryVariablesAdapter {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferByIdQuery) {
        // name returns the writer, so value can be chained onto it, and id is written as a plain
        // JSON string.
        writer.name("id").value(value.id)
    }
}
