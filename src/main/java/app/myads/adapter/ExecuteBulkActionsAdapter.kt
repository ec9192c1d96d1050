/*
 * Third link of the SubmitBulkActionMutation chain: BulkActionsDataAdapter calls it for the
 * bulkActions object, and it reads executeBulkActions through AdIdAdapter2. The read loop stores a
 * value only for index 0 from selectName, and any other result ends the loop, so BulkActions is
 * built from whatever was set.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.SubmitBulkActionMutation

internal object ExecuteBulkActionsAdapter: com.apollographql.apollo3.api.Adapter<SubmitBulkActionMutation.BulkActions> {
    val responseNames: List<String> = listOf("executeBulkActions")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitBulkActionMutation.BulkActions {
        // Null when executeBulkActions is JSON null or never matched.
        var executeBulkActions: SubmitBulkActionMutation.ExecuteBulkActions? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> executeBulkActions = AdIdAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SubmitBulkActionMutation.BulkActions(executeBulkActions = executeBulkActions)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitBulkActionMutation.BulkActions) {
        writer.name("executeBulkActions")
        // A null value is written through nullable() as JSON null, so the key is still sent.
        AdIdAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.executeBulkActions)
    }
}
