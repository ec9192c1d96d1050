/*
 * Converts the BulkActions object of the export-eligibility query to and from JSON. It has a
 * single nullable "retrieveExportAds" field, whose contents are handled by ExportAdAdapter.
 * fromJson collects that field through RESPONSE_NAMES, and toJson writes it back through
 * writeRetrieveExportAds.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.BulkActionsEligibleExportAdsQuery

object RetrieveExportAdsAdapter : Adapter<BulkActionsEligibleExportAdsQuery.BulkActions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkActionsEligibleExportAdsQuery.BulkActions {
        var _retrieveExportAds: BulkActionsEligibleExportAdsQuery.RetrieveExportAds? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable wrapper turns a JSON null into a null value. If the key is never
                // matched, the result is also null, because _retrieveExportAds keeps its initial
                // null.
                0 -> _retrieveExportAds = ExportAdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Unlike a non-null field, a missing value here causes no exception.
        return BulkActionsEligibleExportAdsQuery.BulkActions(
            retrieveExportAds = _retrieveExportAds
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkActionsEligibleExportAdsQuery.BulkActions) {
        writeRetrieveExportAds(writer, customScalarAdapters, value)
    }

    /**
     * The order in this list sets the indexes checked in fromJson, and "retrieveExportAds" is
     * index 0.
     */
    val RESPONSE_NAMES = listOf("retrieveExportAds")

    fun writeRetrieveExportAds(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkActionsEligibleExportAdsQuery.BulkActions) {
        writer.name("retrieveExportAds")
        // The key is written even when value.retrieveExportAds is null, giving
        // "retrieveExportAds": null.
        ExportAdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.retrieveExportAds)
    }
}
