/*
 * Serializes the query's variables into the request: id is always written, while statusFilter,
 * limit and offset are written only when set. An Optional.Absent variable is left out of the JSON
 * entirely, but Optional.Present(null) is written as an explicit null, so the server receives the
 * two cases differently.
 */
package app.myads.adapter

import app.graphql.adapters2.AdBulkActionItemStatusAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.norravia.myads.AdBulkActionsRetrieveActionHistoryQuery

/** Writes the variables of AdBulkActionsRetrieveActionHistory; absent optionals are left out. */
object AdBulkActionsRetrieveActionHistoryVariablesAdapter {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsRetrieveActionHistoryQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // present() unwraps the Optional before it delegates, so the Present check has to come
        // first to keep an Absent value from reaching it.
        if (value.statusFilter is Optional.Present) {
            writer.name("statusFilter")
            AdBulkActionItemStatusAdapter.nullable().present().toJson(writer, customScalarAdapters, value.statusFilter)
        }
        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
        if (value.offset is Optional.Present) {
            writer.name("offset")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
        }
    }
}
