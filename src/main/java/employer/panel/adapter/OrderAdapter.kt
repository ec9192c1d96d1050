/*
 * Converts Order enum values to and from GraphQL JSON strings through rawValue and fromRawValue.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.Order
import com.apollographql.apollo3.api.json.JsonWriter

object OrderAdapter : Adapter<Order> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
        // Enum values travel as their raw string form.
        val rawValue = reader.nextString()!!
        return Order.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order) {
        writer.value(value.rawValue)
    }
}
