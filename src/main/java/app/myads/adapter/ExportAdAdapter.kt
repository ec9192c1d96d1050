/*
 * Decodes the list of ads eligible for export and writes it back. The outer adapter reads a
 * required totalCount and a nullable items array, and ItemAdapter decodes each item from up to ten
 * fields. Of those, id, title and description are required and enforced with !!, while the rest
 * may be null or absent. priceType arrives as a plain string: fromJson matches it to AdPriceType
 * by constant name, and toJson writes back the constant's name.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.BulkActionsEligibleExportAdsQuery
import com.norravia.myads.type.AdPriceType

/** Reads retrieveExportAds of BulkActionsEligibleExportAds: the total and the eligible ads. */
object ExportAdAdapter : Adapter<BulkActionsEligibleExportAdsQuery.RetrieveExportAds> {
    private val RESPONSE_NAMES = listOf("totalCount", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkActionsEligibleExportAdsQuery.RetrieveExportAds {
        var totalCount: Int? = null
        var items: List<BulkActionsEligibleExportAdsQuery.Item>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // totalCount uses the non-null IntAdapter, so a JSON null fails here and an absent
                // value fails later at totalCount!!.
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // items may be null as a whole, but each element must be an object.
                1 -> items = ItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BulkActionsEligibleExportAdsQuery.RetrieveExportAds(totalCount!!, items)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkActionsEligibleExportAdsQuery.RetrieveExportAds) {
        writer.name("totalCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        writer.name("items")
        ItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }

    private object ItemAdapter : Adapter<BulkActionsEligibleExportAdsQuery.Item> {
        /**
         * Index order drives the when branches, from 0 for id through 9 for reposting.
         */
        private val NAMES = listOf("id", "title", "description", "externalId", "photos", "price", "priceType", "currency", "daysToExpire", "reposting")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkActionsEligibleExportAdsQuery.Item {
            var id: Int? = null
            var title: String? = null
            var description: String? = null
            var externalId: String? = null
            var photos: List<String>? = null
            var price: String? = null
            var priceType: AdPriceType? = null
            var currency: String? = null
            var daysToExpire: Int? = null
            var reposting: Boolean? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> externalId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // photos may be null, but every entry in the array must be a non-null string.
                    4 -> photos = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    5 -> price = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // A null priceType stays null. Any other string is compared with each
                    // constant's name, and a string that matches none of them becomes
                    // AdPriceType.UNKNOWN__ instead of null.
                    6 -> priceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { raw ->
                        AdPriceType.values().firstOrNull { it.name == raw } ?: AdPriceType.UNKNOWN__
                    }
                    7 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> daysToExpire = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    9 -> reposting = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only id, title and description use !!, and a missing one throws a
            // NullPointerException; the other seven fields pass through as null when absent.
            return BulkActionsEligibleExportAdsQuery.Item(id!!, title!!, description!!, externalId, photos, price, priceType, currency, daysToExpire, reposting)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkActionsEligibleExportAdsQuery.Item) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("externalId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalId)
            writer.name("photos")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.photos)
            writer.name("price")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.price)
            writer.name("priceType")
            // Writes the enum's name, the same string fromJson matches on, so a known constant
            // round-trips; an item read as UNKNOWN__ is written as "UNKNOWN__", not as the string
            // first received.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.priceType?.name)
            writer.name("currency")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
            writer.name("daysToExpire")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysToExpire)
            writer.name("reposting")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.reposting)
        }
    }
}
