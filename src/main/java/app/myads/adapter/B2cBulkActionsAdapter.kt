/*
 * Top-level data adapter of SubmitBulkActionMutation and the start of a chain of one-field
 * adapters: BulkActionsDataAdapter reads b2c, ExecuteBulkActionsAdapter reads bulkActions and
 * AdIdAdapter2 reads executeBulkActions. Each level is wrapped in nullable(), so a JSON null at
 * any level stops the chain there with a Kotlin null.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.SubmitBulkActionMutation

internal object B2cBulkActionsAdapter: com.apollographql.apollo3.api.Adapter<SubmitBulkActionMutation.Data> {
    val responseNames: List<String> = listOf("b2c")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitBulkActionMutation.Data {
        var b2c: SubmitBulkActionMutation.B2c? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // obj() supplies the begin and end of the nested JSON object, which
                // BulkActionsDataAdapter's own fromJson does not read.
                0 -> b2c = BulkActionsDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SubmitBulkActionMutation.Data(b2c)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitBulkActionMutation.Data) {
        writer.name("b2c")
        BulkActionsDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
