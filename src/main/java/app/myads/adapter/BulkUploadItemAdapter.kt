/*
 * Decodes the bulk upload details of DeliveryStatusQuery and writes them back. Every top-level
 * field is required: fromJson gathers the fields in any order, then !! turns any missing one into
 * a NullPointerException. CountersItemAdapter handles the counters object, whose three numbers may
 * each be null. toJson writes the fields in NAMES order with matching adapters.
 */
package app.myads.adapter

import app.graphql.adapters2.B2CBulkStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.norravia.myads.DeliveryStatusQuery
import com.norravia.myads.type.B2CBulkStatus

/** Reads bulkUploadDetails of DeliveryStatus: the upload's files, status and counters. */
object BulkUploadItemAdapter : Adapter<DeliveryStatusQuery.BulkUploadDetails> {
    /**
     * Positions here map to the when branches in fromJson, from 0 for filename through 4 for
     * counters.
     */
    private val NAMES = listOf("filename", "uploadedAt", "status", "rejectedAdsUrl", "counters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryStatusQuery.BulkUploadDetails {
        var filename: String? = null
        var uploadedAt: String? = null
        var status: B2CBulkStatus? = null
        var rejectedAdsUrl: String? = null
        var counters: DeliveryStatusQuery.DeliveryStatusCounters? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> filename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> uploadedAt = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> status = B2CBulkStatusAdapter.fromJson(reader, customScalarAdapters)
                3 -> rejectedAdsUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                // counters uses obj() without nullable(), so a JSON null here fails instead of
                // producing null.
                4 -> counters = CountersItemAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeliveryStatusQuery.BulkUploadDetails(filename!!, uploadedAt!!, status!!, rejectedAdsUrl!!, counters!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryStatusQuery.BulkUploadDetails) {
        writer.name("filename")
        StringAdapter.toJson(writer, customScalarAdapters, value.filename)
        writer.name("uploadedAt")
        StringAdapter.toJson(writer, customScalarAdapters, value.uploadedAt)
        writer.name("status")
        B2CBulkStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("rejectedAdsUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.rejectedAdsUrl)
        writer.name("counters")
        CountersItemAdapter.obj().toJson(writer, customScalarAdapters, value.counters)
    }

    /**
     * Fills a three-slot array by the index selectName returns, with no separate local per field;
     * slot 0 is total, 1 is completed and 2 is failed.
     */
    private object CountersItemAdapter : Adapter<DeliveryStatusQuery.DeliveryStatusCounters> {
        private val NAMES = listOf("total", "completed", "failed")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryStatusQuery.DeliveryStatusCounters {
            val values = arrayOfNulls<Int>(3)
            while (true) {
                val index = reader.selectName(NAMES)
                // The -1 that marks the end of the object falls outside 0..2 and ends the loop.
                // Example: {"failed": 2, "total": 5} sets values[2] = 2, then values[0] = 5,
                // giving counters (5, null, 2).
                if (index !in 0..2) break
                values[index] = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            }
            // The array is passed by position, so reordering NAMES changes which constructor
            // argument each number lands in; a field that was never sent stays null.
            return DeliveryStatusQuery.DeliveryStatusCounters(values[0], values[1], values[2])
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryStatusQuery.DeliveryStatusCounters) {
            writer.name("total")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
            writer.name("completed")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.completed)
            writer.name("failed")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.failed)
        }
    }
}
