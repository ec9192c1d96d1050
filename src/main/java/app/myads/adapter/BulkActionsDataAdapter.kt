/*
 * Middle link of the SubmitBulkActionMutation chain: B2cBulkActionsAdapter calls it for the b2c
 * object, and it hands bulkActions on to ExecuteBulkActionsAdapter. Reading and writing use the
 * same obj().nullable() wrapping, so a null bulkActions is written as JSON null and read back as
 * null.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.SubmitBulkActionMutation

internal object BulkActionsDataAdapter: com.apollographql.apollo3.api.Adapter<SubmitBulkActionMutation.B2c> {
    val responseNames: List<String> = listOf("bulkActions")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitBulkActionMutation.B2c {
        // Remains null unless selectName matches bulkActions, so SubmitBulkActionMutation.B2c may
        // carry a null.
        var bulkActions: SubmitBulkActionMutation.BulkActions? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> bulkActions = ExecuteBulkActionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SubmitBulkActionMutation.B2c(bulkActions = bulkActions)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitBulkActionMutation.B2c) {
        writer.name("bulkActions")
        ExecuteBulkActionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bulkActions)
    }
}
