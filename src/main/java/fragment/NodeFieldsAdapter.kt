/*
 * Converts an ExportAd to and from JSON by way of an untyped map. fromJson collects every name and
 * value of the current object with AnyAdapter. fromMap then turns the map into the nested data
 * classes through lenient helpers. toJson builds the same shape with toMap and writes each entry.
 * The reader and writer must already be inside the object, and only id, title, each category's id
 * and name, and adDelivery's adId are required.
 */
package fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * Reads the fields of the `ExportAd` fragment from the object the reader is in, and writes them
 * back into the object being written (as vp.DataTypeAdapter does for the `Ad` fragment). Numbers
 * may come as JSON numbers or strings.
 */
object NodeFieldsAdapter : Adapter<ExportAd> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExportAd {
        val m = mutableMapOf<String, Any?>()
        // Every field is kept, known or not; a repeated name keeps its last value.
        while (reader.hasNext()) {
            m[reader.nextName()] = AnyAdapter.nullable().fromJson(reader, customScalarAdapters)
        }
        return fromMap(m)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExportAd) {
        for ((name, v) in toMap(value)) {
            writer.name(name)
            // Every key from toMap is written, with an explicit JSON null where the value is
            // absent.
            if (v == null) writer.nullValue() else AnyAdapter.toJson(writer, customScalarAdapters, v)
        }
    }

    /**
     * Accepts a number or a numeric string: 12.7 gives 12, "12" gives 12, while "12.5" and "abc"
     * give null.
     */
    private fun Any?.int(): Int? = (this as? Number)?.toInt() ?: (this as? String)?.toIntOrNull()
    private fun Any?.dbl(): Double? = (this as? Number)?.toDouble() ?: (this as? String)?.toDoubleOrNull()
    /**
     * Anything that is not a Boolean, including the string "true" or null, counts as false.
     */
    private fun Any?.bool(): Boolean = this as? Boolean ?: false
    /**
     * Any value becomes text, so the number 5 becomes "5"; only null stays null.
     */
    private fun Any?.str(): String? = this?.toString()
    /**
     * A value that is not a list gives an empty list, and null items are dropped.
     */
    private fun Any?.strs(): List<String> = (this as? List<*>).orEmpty().mapNotNull { it?.toString() }
    @Suppress("UNCHECKED_CAST")
    private fun Any?.obj(): Map<String, Any?>? = this as? Map<String, Any?>
    /**
     * Items that are not objects are dropped rather than failing the read.
     */
    private fun Any?.objs(): List<Map<String, Any?>> = (this as? List<*>).orEmpty().mapNotNull { it.obj() }

    /**
     * A required value that is missing or unreadable throws NullPointerException at its !!; an id
     * of "abc", for example, fails even though the key is present.
     */
    private fun fromMap(m: Map<String, Any?>) = ExportAd(
        id = m["id"].int()!!,
        title = m["title"].str()!!,
        categoryId = m["categoryId"].int(),
        price = m["price"].dbl(),
        currency = m["currency"].str(),
        externalId = m["externalId"].str(),
        photos = m["photos"].strs(),
        categories = m["categories"].objs().map { ExportAd.Category(it["id"].int()!!, it["name"].str()!!) },
        delivery = m["delivery"].obj()?.let { d ->
            ExportAd.Delivery(
                hasDelivery = d["hasDelivery"].bool(),
                courier = d["courier"].obj()?.let { c ->
                    ExportAd.Courier(
                        c["isAvailable"].bool(), c["isEnabled"].bool(),
                        c["ctt"].obj()?.let { ExportAd.Ctt(it["isEnabled"].bool(), it["url"].str()) },
                    )
                },
                rock = d["rock"].obj()?.let {
                    ExportAd.Rock(
                        it["isEligible"].bool(), it["isManageable"].bool(), it["isInDelivery"].bool(),
                        it["deliveryStatus"].str(), it["offerId"].str(), it["active"].bool(),
                    )
                },
                lanvomex = d["lanvomex"].obj()?.let { ExportAd.Lanvomex(it["isEnabled"].bool()) },
            )
        },
        adDelivery = m["adDelivery"].obj()?.let {
            // An adDelivery object without a readable adId fails the whole ad, while a missing
            // adDelivery just gives null.
            ExportAd.AdDelivery(
                adId = it["adId"].int()!!,
                userOptedIn = it["userOptedIn"].bool(),
                packageDetails = it["packageDetails"].obj()?.let { p -> ExportAd.PackageDetails(p["approvedParcelOptions"].strs()) },
                canOptOut = it["canOptOut"].bool(),
                canEdit = it["canEdit"].bool(),
            )
        },
        eligiblePackages = m["eligiblePackages"].strs(),
    )

    /**
     * mapOf keeps insertion order, so the fields are written in this order; the keys match those
     * fromMap reads.
     */
    private fun toMap(a: ExportAd): Map<String, Any?> = mapOf(
        "id" to a.id, "title" to a.title, "categoryId" to a.categoryId, "price" to a.price,
        "currency" to a.currency, "externalId" to a.externalId, "photos" to a.photos,
        "categories" to a.categories.map { mapOf("id" to it.id, "name" to it.name) },
        "delivery" to a.delivery?.let { d ->
            mapOf(
                "hasDelivery" to d.hasDelivery,
                "courier" to d.courier?.let { c ->
                    mapOf(
                        "isAvailable" to c.isAvailable, "isEnabled" to c.isEnabled,
                        "ctt" to c.ctt?.let { mapOf("isEnabled" to it.isEnabled, "url" to it.url) },
                    )
                },
                "rock" to d.rock?.let {
                    mapOf(
                        "isEligible" to it.isEligible, "isManageable" to it.isManageable, "isInDelivery" to it.isInDelivery,
                        "deliveryStatus" to it.deliveryStatus, "offerId" to it.offerId, "active" to it.active,
                    )
                },
                "lanvomex" to d.lanvomex?.let { mapOf("isEnabled" to it.isEnabled) },
            )
        },
        "adDelivery" to a.adDelivery?.let {
            mapOf(
                "adId" to it.adId, "userOptedIn" to it.userOptedIn,
                "packageDetails" to it.packageDetails?.let { p -> mapOf("approvedParcelOptions" to p.approvedParcelOptions) },
                "canOptOut" to it.canOptOut, "canEdit" to it.canEdit,
            )
        },
        "eligiblePackages" to a.eligiblePackages,
    )
}
