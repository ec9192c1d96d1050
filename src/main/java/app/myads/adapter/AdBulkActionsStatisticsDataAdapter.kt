/*
 * Decodes the AdBulkActionsStatistics response one level at a time, through b2c, then bulkActions,
 * then adStatistics, with one adapter per level; CountersAdapter decodes the innermost object.
 * Every level is nullable, so a JSON null at any depth leaves that level and everything beneath it
 * null instead of failing. toJson walks the same chain and writes one field per level.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdBulkActionsStatisticsQuery

/** Reads AdBulkActionsStatistics' data: b2c.bulkActions.adStatistics (read by CountersAdapter). */
object AdBulkActionsStatisticsDataAdapter : Adapter<AdBulkActionsStatisticsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionsStatisticsQuery.Data {
        var b2c: AdBulkActionsStatisticsQuery.B2c? = null
        while (true) {
            // Only "b2c" is matched; selectName returns -1 once the object has no more fields,
            // which ends the loop, and a response without b2c gives Data(null).
            when (reader.selectName(listOf("b2c"))) {
                0 -> b2c = B2cAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AdBulkActionsStatisticsQuery.Data(b2c)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsStatisticsQuery.Data) {
        writer.name("b2c")
        B2cAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }

    /**
     * Middle level of the chain: reads the single bulkActions field. obj() opens and closes the
     * nested JSON object around it, so this adapter sees only the object's contents.
     */
    private object B2cAdapter : Adapter<AdBulkActionsStatisticsQuery.B2c> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionsStatisticsQuery.B2c {
            var bulkActions: AdBulkActionsStatisticsQuery.BulkActions? = null
            while (true) {
                when (reader.selectName(listOf("bulkActions"))) {
                    0 -> bulkActions = BulkActionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AdBulkActionsStatisticsQuery.B2c(bulkActions)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsStatisticsQuery.B2c) {
            writer.name("bulkActions")
            BulkActionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bulkActions)
        }
    }

    /**
     * Innermost wrapper: CountersAdapter decodes the adStatistics object into
     * AdBulkActionsStatisticsQuery.AdStatistics, so that adapter has to produce exactly this type.
     */
    private object BulkActionsAdapter : Adapter<AdBulkActionsStatisticsQuery.BulkActions> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionsStatisticsQuery.BulkActions {
            var adStatistics: AdBulkActionsStatisticsQuery.AdStatistics? = null
            while (true) {
                when (reader.selectName(listOf("adStatistics"))) {
                    0 -> adStatistics = CountersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AdBulkActionsStatisticsQuery.BulkActions(adStatistics)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionsStatisticsQuery.BulkActions) {
            writer.name("adStatistics")
            CountersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.adStatistics)
        }
    }
}
