/*
 * Converts DeliveryEligibleAdsQuery.Item to and from JSON. It combines the object's __typename
 * with the fields that NodeFieldsAdapter reads from the same JSON object into exportAd.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.DeliveryEligibleAdsQuery
import fragment.NodeFieldsAdapter

object TypedNodeAdapter : Adapter<DeliveryEligibleAdsQuery.Item> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryEligibleAdsQuery.Item {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is matched in this first pass.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        // NodeFieldsAdapter starts again from the beginning of the object, so it sees every field,
        // including __typename. Without the rewind above, it would start after the name loop had
        // already moved past them.
        val exportAd = NodeFieldsAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws when the object had no __typename key.
        return DeliveryEligibleAdsQuery.Item(
            __typename = typename!!,
            exportAd = exportAd
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryEligibleAdsQuery.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written straight into the same JSON object after __typename,
        // not under a nested key. This mirrors how they are read.
        NodeFieldsAdapter.toJson(writer, customScalarAdapters, value.exportAd)
    }
}
