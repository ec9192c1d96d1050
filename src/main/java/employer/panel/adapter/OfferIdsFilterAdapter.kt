/*
 * Writes the order, phrase and status fields of an OfferIdsInput into a request's JSON as
 * name/value pairs. Each field is an Apollo Optional: Absent leaves the key out, while Present
 * writes the key, even when its value is null. The enum fields go through OfferIdsOrderAdapter and
 * OfferIdsStatusAdapter, each wrapped in nullable().present().
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.OfferIdsOrder
import com.syletia.jobs.belnevex.shared.apollo.type.OfferIdsStatus
import app.input.OfferIdsInput
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serializes the OfferIdsFilter input object (app.input.OfferIdsInput); being an input type, it is only ever written, never
 * parsed from a response.
 */
object OfferIdsFilterAdapter : Adapter<OfferIdsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferIdsInput {
        throw IllegalStateException("Input type used in output position")
    }

    // Only fields that were explicitly set are written out.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferIdsInput) {
        if (value.order is Optional.Present<*>) {
            writer.name("order")
            // nullable() makes a Present(null) write a JSON null before the enum adapter is
            // reached, because that adapter accepts only non-null values.
            OfferIdsOrderAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.order as Optional.Present<OfferIdsOrder?>)
        }
        // For example, phrase Absent writes nothing, Present("dev") writes "phrase":"dev", and
        // Present(null) writes "phrase":null.
        if (value.phrase is Optional.Present<*>) {
            writer.name("phrase")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.phrase as Optional.Present<String?>)
        }
        if (value.status is Optional.Present<*>) {
            writer.name("status")
            OfferIdsStatusAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.status as Optional.Present<OfferIdsStatus?>)
        }
    }
}
