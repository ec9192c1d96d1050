/*
 * Maps GetMyAdsData, the top level of the my-ads query, to and from JSON through one nullable b2c
 * field. CardProfileInterestsBinding reads and writes the b2c object itself inside obj(), which
 * opens and closes that nested JSON object around it.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.GetMyAdsQuery
import com.apollographql.apollo3.api.json.JsonWriter

object B2cHolderAdapter : Adapter<GetMyAdsQuery.GetMyAdsData> {
    val responseNames = listOf("b2c")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetMyAdsQuery.GetMyAdsData {
        // Stays null when the response has no b2c key or b2c is JSON null. Both cases give
        // GetMyAdsData with b2c = null.
        var b2c: GetMyAdsQuery.GetMyAdsB2c? = null
        while (true) {
            if (reader.selectName(responseNames) == 0) {
                b2c = CardProfileInterestsBinding.obj().nullable().fromJson(reader, customScalarAdapters) as
                        GetMyAdsQuery.GetMyAdsB2c?
                continue
            }
            break
        }
        return GetMyAdsQuery.GetMyAdsData(
            b2c = b2c
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMyAdsQuery.GetMyAdsData
    ) {
        writer.name("b2c")
        CardProfileInterestsBinding.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.b2c
        )
    }
}
