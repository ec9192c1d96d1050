/*
 * Maps the Data returned by the bulk delivery opt-in mutation to and from JSON through its single
 * nullable csvapi field. FragmentPreferencesDeletePreferencesBinding reads and writes the csvapi
 * object, wrapped in obj() so the nested object's braces are handled around that call.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.SubmitBulkDeliveryOptInMutation
import com.apollographql.apollo3.api.json.JsonWriter

object CsvApiAdapter : Adapter<SubmitBulkDeliveryOptInMutation.Data> {
    val responseNames = listOf("csvapi")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitBulkDeliveryOptInMutation.Data {
        var csvapi: SubmitBulkDeliveryOptInMutation.Csvapi? = null
        while (true) {
            if (reader.selectName(responseNames) == 0) {
                csvapi = FragmentPreferencesDeletePreferencesBinding.obj().nullable().fromJson(reader, customScalarAdapters) as
                        SubmitBulkDeliveryOptInMutation.Csvapi?
                continue
            }
            // Reached when selectName returns anything other than 0, the index of csvapi. A
            // missing csvapi leaves the field null.
            break
        }
        return SubmitBulkDeliveryOptInMutation.Data(
                csvapi = csvapi
            )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitBulkDeliveryOptInMutation.Data) {
        writer.name("csvapi")
        FragmentPreferencesDeletePreferencesBinding.obj().nullable().toJson(writer, customScalarAdapters, value.csvapi)
    }
}
