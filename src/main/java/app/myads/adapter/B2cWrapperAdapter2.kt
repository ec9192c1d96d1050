/*
 * Converts the response data of AdBulkActionsRetrieveAllActionHistoryQuery to and from JSON. The
 * single b2c field is read and written through BulkActionsAdapter2, which obj() wraps for the
 * enclosing JSON object and nullable() wraps for a JSON null.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery

object B2cWrapperAdapter2 : Adapter<AdBulkActionsRetrieveAllActionHistoryQuery.Data> {
    val RESPONSE_NAMES = listOf("b2c")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionsRetrieveAllActionHistoryQuery.Data {
        var b2c: AdBulkActionsRetrieveAllActionHistoryQuery.B2c? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The loop keeps asking selectName for the next name and stops once the index
                // falls outside RESPONSE_NAMES. Only index 0, for b2c, is handled.
                0 -> b2c = BulkActionsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing b2c leaves the variable null, which Data accepts.
        return AdBulkActionsRetrieveAllActionHistoryQuery.Data(
            b2c = b2c
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsRetrieveAllActionHistoryQuery.Data) {
        // The b2c key is written even when value.b2c is null, so the output always has it.
        writer.name("b2c")
        BulkActionsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
