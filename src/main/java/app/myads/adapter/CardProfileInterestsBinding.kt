/*
 * Decodes the my-ads query's b2c object down to its list of ad items and encodes it back. The
 * outer adapter handles the nullable ads object and AdsAdapter handles the nullable items array.
 * Each item goes to TypenameUnionAdapter with buffering turned on.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.GetMyAdsQuery

/** The my-ads query's "b2c" object: its nullable "ads" page. */
object CardProfileInterestsBinding : Adapter<GetMyAdsQuery.GetMyAdsB2c> {
    private val responseNames = listOf("ads")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyAdsQuery.GetMyAdsB2c {
        var ads: GetMyAdsQuery.GetMyAdsAds? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // A JSON null for ads gives GetMyAdsB2c(null), and a missing ads field does the
                // same.
                0 -> ads = AdsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetMyAdsQuery.GetMyAdsB2c(ads)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyAdsQuery.GetMyAdsB2c) {
        writer.name("ads")
        AdsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ads)
    }

    /** The "ads" page: its nullable list of items, each read twice (typename, then the fragment). */
    private object AdsAdapter : Adapter<GetMyAdsQuery.GetMyAdsAds> {
        private val responseNames = listOf("items")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyAdsQuery.GetMyAdsAds {
            var items: List<GetMyAdsQuery.GetMyAdsItem>? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers each item object in memory before TypenameUnionAdapter
                    // reads it; list().nullable() allows a null array but not null items.
                    0 -> items = TypenameUnionAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetMyAdsQuery.GetMyAdsAds(items)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyAdsQuery.GetMyAdsAds) {
            writer.name("items")
            TypenameUnionAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
        }
    }
}
