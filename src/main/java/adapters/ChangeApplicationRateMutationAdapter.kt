/*
 * Serializes the rate-changing mutation's variables by hand, without a nested input adapter.
 * toJson opens the input object itself, writes applicationId through StringAdapter, writes the
 * rate enum as its raw string, then closes the object.
 */
package adapters

import app.graphql.operations.ChangeApplicationRateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes ChangeApplicationRateMutation's variables: input { applicationId rate }, the rate as its raw
 * value. Variables are only written, so reading them throws.
 */
object ChangeApplicationRateMutationAdapter : Adapter<ChangeApplicationRateMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeApplicationRateMutation =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeApplicationRateMutation) {
        writer.name("input")
        // beginObject and endObject are paired by hand here. Any new field must be written before
        // endObject, or the JSON nesting breaks.
        writer.beginObject()
        writer.name("applicationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.input.applicationId)
        writer.name("rate")
        // rawValue is the enum's string form, written directly with writer.value.
        writer.value(value.input.rate.rawValue)
        writer.endObject()
    }
}
