/*
 * Writes the export-ads query's variables: limit and offset only when present, then actionType and
 * status every time. A Present(null) limit is written as JSON null, while an Absent one omits the
 * key.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.norravia.myads.BulkActionsEligibleExportAdsQuery

/** Writes the variables of BulkActionsEligibleExportAds; absent limit and offset are left out. */
object BulkActionsEligibleExportAdsVariablesAdapter {
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkActionsEligibleExportAdsQuery) {
        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
        if (value.offset is Optional.Present) {
            writer.name("offset")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
        }
        // actionType and status go straight to writer.value through their rawValue, with no
        // adapter, so each is sent as a plain string and is always present.
        writer.name("actionType")
        writer.value(value.actionType.rawValue)
        writer.name("status")
        writer.value(value.status.rawValue)
    }
}
