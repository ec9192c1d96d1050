/*
 * Converts the top-level Data of the export-eligibility query to and from JSON. The object has one
 * nullable "b2c" field, which is passed to BulkActionsAdapter3. fromJson matches field names
 * through RESPONSE_NAMES, and toJson writes the same key through writeB2c.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.BulkActionsEligibleExportAdsQuery

object B2cDataAdapter : Adapter<BulkActionsEligibleExportAdsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkActionsEligibleExportAdsQuery.Data {
        var _b2c: BulkActionsEligibleExportAdsQuery.B2c? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj().nullable() reads a JSON null as a null b2c. If no "b2c" name is matched,
                // _b2c stays null, so Data is built with b2c = null rather than failing.
                0 -> _b2c = BulkActionsAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BulkActionsEligibleExportAdsQuery.Data(
            b2c = _b2c
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkActionsEligibleExportAdsQuery.Data) {
        writeB2c(writer, customScalarAdapters, value)
    }

    /**
     * Index 0 here is the "b2c" branch of the when in fromJson.
     */
    val RESPONSE_NAMES = listOf("b2c")

    fun writeB2c(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkActionsEligibleExportAdsQuery.Data) {
        writer.name("b2c")
        // A null b2c is still written, as "b2c": null, so the key is always present in the output.
        BulkActionsAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
