/*
 * Reads and writes the deliveryEligibleAds object: a required totalCount integer and a required
 * items array whose entries go through TypedNodeAdapter. fromJson gathers both keys in any order
 * and then requires both. toJson writes totalCount first and items second. totalCount is kept as
 * received and is never compared with the number of items.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.DeliveryEligibleAdsQuery
import com.norravia.myads.DeliveryEligibleAdsQuery.DeliveryEligibleAds

object DeliveryEligibleItemsAdapter : Adapter<DeliveryEligibleAds> {
    val FIELD_NAMES = listOf("totalCount", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryEligibleAds {
        var totalCount: Int? = null
        var items: List<DeliveryEligibleAdsQuery.Item>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)

                // Items use obj(true), the buffered form of the object wrapper, unlike the other
                // obj() calls in these adapters; toJson uses the same obj(true) call.
                1 -> items = TypedNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Both !! checks throw NullPointerException when a key is missing. For example, a response
        // with only totalCount = 3 fails instead of yielding an empty list.
        return DeliveryEligibleAds(
            totalCount = totalCount!!,
            items = items!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryEligibleAds) {
        writer.name("totalCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

        writer.name("items")
        TypedNodeAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.items)
    }
}
