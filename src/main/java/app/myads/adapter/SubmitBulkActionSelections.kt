/*
 * Writes the SubmitBulkAction mutation's variables as name/value pairs into an object the caller
 * has already opened. The order is selectAll, adIds, actionType, status, executeOneByOne.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.norravia.myads.SubmitBulkActionMutation

/** Writes the variables of SubmitBulkAction; absent adIds and executeOneByOne are left out. */
object SubmitBulkActionSelections {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitBulkActionMutation) {
        writer.name("selectAll")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.selectAll)
        // Optional.Absent leaves the key out entirely. Optional.Present(null) still writes adIds,
        // with a JSON null, because nullable() sits inside present().
        if (value.adIds is Optional.Present) {
            writer.name("adIds")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.adIds)
        }
        writer.name("actionType")
        // Enum values are sent as their rawValue string, not as their Kotlin constant name.
        writer.value(value.actionType.rawValue)
        writer.name("status")
        writer.value(value.status.rawValue)
        // executeOneByOne follows the same rule as adIds: when absent the key is omitted, and when
        // present a null value is written as JSON null.
        if (value.executeOneByOne is Optional.Present) {
            writer.name("executeOneByOne")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.executeOneByOne)
        }
    }
}
