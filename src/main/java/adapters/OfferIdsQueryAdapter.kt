package adapters

import app.graphql.operations.OfferIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import employer.panel.adapter.OfferIdsFilterAdapter

/**
 * Writes OfferIdsQuery's variables: input, an OfferIdsInput (written by the employer panel's OfferIdsFilterAdapter,
 * its fields only when present).
 */
object OfferIdsQueryAdapter {
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferIdsQuery) {
        writer.name("input")
        OfferIdsFilterAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
