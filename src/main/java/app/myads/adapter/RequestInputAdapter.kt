/*
 * Serializes the variables of the bulk delivery opt-in mutation, which consist of the single
 * request input object. Reading them from JSON throws an IllegalStateException.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.SubmitBulkDeliveryOptInMutation
import app.graphql.adapters2.BulkActionsInputAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object RequestInputAdapter : Adapter<SubmitBulkDeliveryOptInMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitBulkDeliveryOptInMutation = throw
    IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                            value: SubmitBulkDeliveryOptInMutation) {
        writer.name("request")
        // There is no nullable() wrapper, so request is written on every call, as an object whose
        // braces come from obj() around BulkActionsInputAdapter.
        BulkActionsInputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
    }
}
