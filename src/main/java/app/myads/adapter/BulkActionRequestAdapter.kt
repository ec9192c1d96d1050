/*
 * Writes the variables of AdRepostingMutation as two fields, ids and action. fromJson always
 * throws IllegalStateException, so this adapter must never be used to parse a response.
 */
package app.myads.adapter

import app.graphql.adapters2.B2CRepostingActionAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.norravia.myads.AdRepostingMutation
import com.apollographql.apollo3.api.json.JsonWriter

internal object BulkActionRequestAdapter: com.apollographql.apollo3.api.Adapter<AdRepostingMutation> {
    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdRepostingMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdRepostingMutation) {
        writer.name("ids")
        // With no nullable() on either level, this writes a non-null list of non-null Ints; an
        // empty list is written as [].
        IntAdapter.list().toJson(writer, customScalarAdapters, value.ids)
        writer.name("action")
        B2CRepostingActionAdapter.toJson(writer, customScalarAdapters, value.action)
    }
}
