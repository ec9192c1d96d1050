/*
 * Converts the response data of PaidFeaturesQuery to and from JSON. Its only field, b2c, is handed
 * to PaidFeaturesAdapter, wrapped so that the surrounding JSON object and a JSON null are both
 * handled, and the result is packed into PaidFeaturesQuery.Data.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.PaidFeaturesQuery

object B2cPaidFeaturesAdapter : Adapter<PaidFeaturesQuery.Data> {
    val RESPONSE_NAMES = listOf("b2c")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaidFeaturesQuery.Data {
        var b2c: PaidFeaturesQuery.B2c? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> b2c = PaidFeaturesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If no b2c name was matched before the loop ended, b2c stays null and Data is still built
        // rather than failing.
        return PaidFeaturesQuery.Data(
            b2c = b2c
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaidFeaturesQuery.Data) {
        // The b2c key is always written, with a JSON null when value.b2c is null.
        writer.name("b2c")
        PaidFeaturesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
