/*
 * Writes an ApplicationsSortParams input, with its order and type fields, into a GraphQL request
 * as name/value pairs, without opening or closing the object itself. Each field is an Apollo
 * Optional and is checked in turn. The order field goes through OrderAdapter and the type field
 * through ApplicationsSortByAdapter. Reading such an input throws, since it only goes out in
 * requests.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationsSortBy
import com.syletia.jobs.belnevex.shared.apollo.type.Order
import input.ApplicationsSortParams
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object OrderTypeInputAdapter : Adapter<ApplicationsSortParams> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationsSortParams {
        throw IllegalStateException("Input type used in output position")
    }

    // Only fields that were explicitly set are written out.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationsSortParams) {
        // If order is Absent, no key is written. Present(null) writes "order":null, because
        // nullable() writes the null before OrderAdapter would see it.
        if (value.order is Optional.Present<*>) {
            writer.name("order")
            OrderAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.order as Optional.Present<Order?>)
        }
        if (value.type is Optional.Present<*>) {
            writer.name("type")
            ApplicationsSortByAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.type as Optional.Present<ApplicationsSortBy?>)
        }
    }
}
