/*
 * Writes the single "input" variable of PreferredWorkLocationMutation, building the input object
 * field by field instead of through an input adapter.
 */
package app.candidateprofile

import applyform.graphql.PreferredWorkLocationMutation
import applyform.json.LocationAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Writes PreferredWorkLocationMutation's variable, the preferred location input: its location and range. */
object PreferredWorkLocationMutationAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredWorkLocationMutation) {
        writer.name("input")
        // Here the braces for input are opened and closed in this method, so beginObject and
        // endObject must stay paired around both fields.
        writer.beginObject()
        writer.name("location")
        LocationAdapter.obj().toJson(writer, customScalarAdapters, value.input.location)
        writer.name("locationRange")
        IntAdapter.toJson(writer, customScalarAdapters, value.input.locationRange)
        writer.endObject()
    }
}
