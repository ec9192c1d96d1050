/*
 * Writes the variables of AdBulkActionsRetrieveAllActionHistoryQuery as JSON. It handles paging
 * through limit and offset, and sorting through AdBulkActionHistoryFilterAdapter.
 */
package app.myads.adapter

import app.graphql.adapters2.AdBulkActionHistoryFilterAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery

object FilterParamsAdapter : Adapter<AdBulkActionsRetrieveAllActionHistoryQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionsRetrieveAllActionHistoryQuery {
        // Reading these variables back is rejected, so the adapter works only in the write
        // direction.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsRetrieveAllActionHistoryQuery) {
        // An Optional.Absent limit leaves the key out entirely. Optional.Present(null) writes
        // "limit": null. For example, limit = Present(20) with an Absent offset gives
        // {"limit":20,"sorting":{...}}.
        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
        if (value.offset is Optional.Present) {
            writer.name("offset")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
        }
        // sorting has no Optional check, so it is always written, as a JSON object.
        writer.name("sorting")
        AdBulkActionHistoryFilterAdapter.obj().toJson(writer, customScalarAdapters, value.sorting)
    }
}
