/*
 * Decodes one bulk action's history entry with its paged items and writes them back under the same
 * field names. CategoryMapper reads the action's id, status, created_at, totalPages and items, and
 * passes each item to ItemAdapter, which reads the ad's display fields through AdAdapter. Every
 * field except an item's message is required, so a missing one throws a NullPointerException at
 * its !! once the object ends. Status values go through AdBulkActionStatusAdapter and
 * AdBulkActionItemStatusAdapter.
 */
package app.myads.adapter

import app.graphql.adapters2.AdBulkActionItemStatusAdapter
import app.graphql.adapters2.AdBulkActionStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdBulkActionsRetrieveActionHistoryQuery.Ad
import com.norravia.myads.AdBulkActionsRetrieveActionHistoryQuery.AdActionHistory
import com.norravia.myads.AdBulkActionsRetrieveActionHistoryQuery.Item
import com.norravia.myads.type.AdBulkActionItemStatus
import com.norravia.myads.type.AdBulkActionStatus

/** Reads adActionHistory of AdBulkActionsRetrieveActionHistory: one bulk action and its ads' outcomes. */
object CategoryMapper : Adapter<AdActionHistory> {
    /**
     * An index in this list picks the when branch in fromJson; "created_at" is matched with its
     * underscore, the same key toJson writes.
     */
    private val NAMES = listOf("id", "status", "created_at", "totalPages", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdActionHistory {
        var id: String? = null
        var status: AdBulkActionStatus? = null
        var createdAt: String? = null
        var totalPages: Int? = null
        var items: List<Item>? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> status = AdBulkActionStatusAdapter.fromJson(reader, customScalarAdapters)
                2 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> totalPages = IntAdapter.fromJson(reader, customScalarAdapters)
                // items is a non-nullable list of non-null objects, so a JSON null array or a null
                // element fails instead of yielding null.
                4 -> items = ItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All five values are required: if the response omits totalPages, the loop ends with it
        // still null and totalPages!! throws.
        return AdActionHistory(id!!, status!!, createdAt!!, totalPages!!, items!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdActionHistory) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("status")
        AdBulkActionStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("created_at")
        StringAdapter.toJson(writer, customScalarAdapters, value.created_at)
        writer.name("totalPages")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalPages)
        writer.name("items")
        ItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
    }

    /**
     * Decodes one ad's outcome within the action: the item's own id, the ad's id, the ad summary,
     * an optional message, the item status, and the created_at and updated_at strings.
     */
    private object ItemAdapter : Adapter<Item> {
        private val NAMES = listOf("id", "adId", "ad", "message", "status", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
            var id: String? = null
            var adId: String? = null
            var ad: Ad? = null
            var message: String? = null
            var status: AdBulkActionItemStatus? = null
            var createdAt: String? = null
            var updatedAt: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> adId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() without nullable() means every item needs an ad object, and a null
                    // there fails.
                    2 -> ad = AdAdapter.obj().fromJson(reader, customScalarAdapters)
                    // message is the only nullable field here, so it alone reaches Item without
                    // !!.
                    3 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> status = AdBulkActionItemStatusAdapter.fromJson(reader, customScalarAdapters)
                    5 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> updatedAt = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Item(id!!, adId!!, ad!!, message, status!!, createdAt!!, updatedAt!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("adId")
            StringAdapter.toJson(writer, customScalarAdapters, value.adId)
            writer.name("ad")
            AdAdapter.obj().toJson(writer, customScalarAdapters, value.ad)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("status")
            AdBulkActionItemStatusAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("created_at")
            StringAdapter.toJson(writer, customScalarAdapters, value.created_at)
            writer.name("updated_at")
            StringAdapter.toJson(writer, customScalarAdapters, value.updated_at)
        }
    }

    /**
     * Collects title, price, currency and imageUrl into a four-slot array by selectName index, all
     * read as strings, price included.
     */
    private object AdAdapter : Adapter<Ad> {
        private val NAMES = listOf("title", "price", "currency", "imageUrl")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ad {
            val values = arrayOfNulls<String>(4)
            while (true) {
                val index = reader.selectName(NAMES)
                // The -1 at the end of the object, or any index past 3, ends the loop. Example:
                // {"currency": "EUR", "title": "Bike"} fills values[2] and values[0], and then
                // values[1]!! throws because price was never set.
                if (index !in 0..3) break
                values[index] = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Arguments go by position, from values[0] as title through values[3] as imageUrl, so
            // NAMES order and this call must agree.
            return Ad(values[0]!!, values[1]!!, values[2]!!, values[3]!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Ad) {
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("price")
            StringAdapter.toJson(writer, customScalarAdapters, value.price)
            writer.name("currency")
            StringAdapter.toJson(writer, customScalarAdapters, value.currency)
            writer.name("imageUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        }
    }
}
