/*
 * Reads and writes the b2c object of BulkActionsEligibleExportAdsQuery, whose one field
 * bulkActions goes to RetrieveExportAdsAdapter wrapped in obj() and nullable(). The read loop
 * stores a value only when selectName returns 0, and any other result ends the loop. Whatever has
 * been read by then becomes the B2c.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.BulkActionsEligibleExportAdsQuery

internal object BulkActionsAdapter3: com.apollographql.apollo3.api.Adapter<BulkActionsEligibleExportAdsQuery.B2c> {
    val responseNames: List<String> = listOf("bulkActions")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkActionsEligibleExportAdsQuery.B2c {
        // Null if bulkActions is JSON null or never matched, and B2c accepts that null.
        var bulkActions: BulkActionsEligibleExportAdsQuery.BulkActions? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> bulkActions = RetrieveExportAdsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BulkActionsEligibleExportAdsQuery.B2c(bulkActions = bulkActions)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkActionsEligibleExportAdsQuery.B2c) {
        writer.name("bulkActions")
        RetrieveExportAdsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bulkActions)
    }
}
