package adapters

import app.graphql.operations.OfferIdsQuery
import app.input.OfferIdsInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes OfferIdsQuery's variables: input, an OfferIdsInput whose fields go out only when present.
 */
object OfferIdsQueryAdapter {
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferIdsQuery) {
        writer.name("input")
        writer.beginObject()
        writeInput(writer, customScalarAdapters, value.input)
        writer.endObject()
    }

    private fun writeInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferIdsInput) {
        if (value.order is Optional.Present) {
            writer.name("order")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
        }
        if (value.phrase is Optional.Present) {
            writer.name("phrase")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phrase)
        }
        if (value.status is Optional.Present) {
            writer.name("status")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.status)
        }
    }
}
