/*
 * Converts the top-level Data of DeliveryEligibleAdsQuery. Its single required key,
 * deliveryEligibleAds, is a totalCount and items object handled by DeliveryEligibleItemsAdapter.
 * Instead of breaking out of the loop, fromJson returns directly from the else branch once
 * selectName stops matching, so the value is checked at that point.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.DeliveryEligibleAdsQuery.Data
import com.norravia.myads.DeliveryEligibleAdsQuery.DeliveryEligibleAds

object DeliveryEligibleAdsAdapter  : Adapter<Data> {
    val FIELD_NAMES = listOf("deliveryEligibleAds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var deliveryEligibleAds: DeliveryEligibleAds? = null
        // The loop ends only through the return in the else branch; if deliveryEligibleAds never
        // arrived, the !! there throws NullPointerException.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // This field is not wrapped in IntAdapter, so a null value is not accepted as nullable
                // here.
                0 -> deliveryEligibleAds = DeliveryEligibleItemsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> return Data(
                    deliveryEligibleAds!!,
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("deliveryEligibleAds")
        // This call has no nullable() wrapper, so value.deliveryEligibleAds is always written as a
        // full object.
        DeliveryEligibleItemsAdapter.obj().toJson(writer, customScalarAdapters, value.deliveryEligibleAds)
    }
}
