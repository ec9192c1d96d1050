/*
 * Converts AdFragment to and from JSON in two stages. fromJson collects every name and value of
 * the current object into a map of plain values, and fromMap builds the fragment from that map
 * with lenient coercions. toJson flattens the fragment with toMap and writes each entry. Neither
 * side opens or closes the object, so the caller must already be inside it. A required field that
 * is absent or cannot be coerced throws NullPointerException. Optional fields become null or a
 * default instead.
 */
package vp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.type.AdPriceType
import com.norravia.myads.type.B2CAdStatus

/**
 * Reads the fields of the `Ad` fragment (AdFragment) from the object the reader is in, and writes
 * them back into the object being written. Numbers may come as JSON numbers or strings.
 */
object DataTypeAdapter : Adapter<AdFragment> {

    /**
     * Names that fromMap never looks up stay in the map unused, so extra response fields are
     * ignored. A name repeated in one object keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdFragment {
        val m = mutableMapOf<String, Any?>()
        while (reader.hasNext()) {
            // AnyAdapter gives nested objects as maps and arrays as lists, which is the shape
            // obj() and objs() expect. The nullable() wrapper turns a JSON null into a null entry.
            m[reader.nextName()] = AnyAdapter.nullable().fromJson(reader, customScalarAdapters)
        }
        return fromMap(m)
    }

    /**
     * Entries are written in toMap's insertion order. Null optional fields come out as explicit
     * JSON nulls rather than being omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdFragment) {
        for ((name, v) in toMap(value)) {
            writer.name(name)
            if (v == null) writer.nullValue() else AnyAdapter.toJson(writer, customScalarAdapters, v)
        }
    }

    /**
     * Accepts a number or a numeric string: 42, 42.0 and "42" all give 42. A number is truncated,
     * so 4.9 gives 4, but "4.5" gives null because toIntOrNull rejects it.
     */
    private fun Any?.int(): Int? = (this as? Number)?.toInt() ?: (this as? String)?.toIntOrNull()
    private fun Any?.dbl(): Double? = (this as? Number)?.toDouble() ?: (this as? String)?.toDoubleOrNull()
    /**
     * Only real booleans count. The string "true" gives null, which most fields below turn into
     * false.
     */
    private fun Any?.bool(): Boolean? = this as? Boolean
    /**
     * Stringifies any non-null value, so the number 5 becomes "5".
     */
    private fun Any?.str(): String? = this?.toString()
    /**
     * The unchecked cast only confirms that the value is a Map.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Any?.obj(): Map<String, Any?>? = this as? Map<String, Any?>
    /**
     * A non-list gives an empty list, and list elements that are not objects are dropped. For
     * example, [{...}, 3, null] yields one map.
     */
    private fun Any?.objs(): List<Map<String, Any?>> = (this as? List<*>).orEmpty().mapNotNull { it.obj() }

    /**
     * The !! reads are the fields AdFragment needs non-null: id, title, categoryId, status,
     * createdAt and the required parts of nested objects. Non-null booleans default to false.
     */
    private fun fromMap(m: Map<String, Any?>) = AdFragment(
        id = m["id"].int()!!,
        title = m["title"].str()!!,
        categoryId = m["categoryId"].int()!!,
        validTo = m["validTo"].str(),
        status = B2CAdStatus.safeValueOf(m["status"].str()!!),
        photos = (m["photos"] as? List<*>).orEmpty().mapNotNull { it?.toString() },
        activatedAt = m["activatedAt"].str(),
        createdAt = m["createdAt"].str()!!,
        refreshPrice = m["refreshPrice"].obj()?.let { AdFragment.RefreshPrice(it["value"].dbl()!!, it["currencySymbol"].str()!!) },
        vases = m["vases"].objs().map { AdFragment.Vase(it["validTo"].str(), it["type"].str()!!) },
        delivery = m["delivery"].obj()?.let { d ->
            AdFragment.Delivery(
                d["hasDelivery"].bool() ?: false,
                d["rock"].obj()?.let { AdFragment.Rock(it["isEligible"].bool() ?: false, it["isInDelivery"].bool() ?: false) },
            )
        },
        stats = m["stats"].obj()?.let {
            // For example, {"views":"12"} gives Stats(12, 0, 0, null).
            AdFragment.Stats(it["views"].int() ?: 0, it["observed"].int() ?: 0, it["phones"].int() ?: 0, it["status"].str())
        },
        messageCounters = m["messageCounters"].obj()?.let { AdFragment.MessageCounters(it["total"].int() ?: 0) },
        price = m["price"].dbl(),
        priceType = m["priceType"].str()?.let { AdPriceType.safeValueOf(it) },
        currency = m["currency"].str(),
        canRefreshForFree = m["canRefreshForFree"].bool() ?: false,
        daysToExpire = m["daysToExpire"].int(),
        editable = m["editable"].bool() ?: false,
        salary = m["salary"].obj()?.let {
            AdFragment.Salary(it["valueFrom"].dbl(), it["valueTo"].dbl(), it["currency"].str(), it["type"].str(), it["negotiable"].bool())
        },
        isPartnerAd = m["isPartnerAd"].bool() ?: false,
        vasRecommendation = m["vasRecommendation"].obj()?.let {
            AdFragment.VasRecommendation(it["type"].str()!!, it["maximalPercentageViewUplift"].int() ?: 0)
        },
        reposting = m["reposting"].bool(),
        isJob = m["isJob"].bool() ?: false,
        categoryLevels = m["categoryLevels"].objs().map {
            // Each level needs id, name and level. One incomplete entry fails the whole ad,
            // whereas entries that are not objects are simply skipped.
            AdFragment.CategoryLevel(it["id"].int()!!, it["name"].str()!!, it["level"].int()!!)
        },
        salario = m["salario"].obj()?.let { AdFragment.Salario(it["value"].dbl()) },
        autoReposting = m["autoReposting"].obj()?.let { AdFragment.AutoReposting(it["isSuccess"].bool() ?: false, it["message"].str()) },
        hasSellerTakeRate = m["hasSellerTakeRate"].bool() ?: false,
    )

    /**
     * Enums are written as their rawValue strings, the form fromMap reads them from. Nested
     * objects become maps, and lists become lists of maps.
     */
    private fun toMap(a: AdFragment): Map<String, Any?> = mapOf(
        "id" to a.id, "title" to a.title, "categoryId" to a.categoryId, "validTo" to a.validTo,
        "status" to a.status.rawValue, "photos" to a.photos, "activatedAt" to a.activatedAt,
        "createdAt" to a.createdAt,
        "refreshPrice" to a.refreshPrice?.let { mapOf("value" to it.value, "currencySymbol" to it.currencySymbol) },
        "vases" to a.vases.map { mapOf("validTo" to it.validTo, "type" to it.type) },
        "delivery" to a.delivery?.let { d ->
            mapOf("hasDelivery" to d.hasDelivery, "rock" to d.rock?.let { mapOf("isEligible" to it.isEligible, "isInDelivery" to it.isInDelivery) })
        },
        "stats" to a.stats?.let { mapOf("views" to it.views, "observed" to it.observed, "phones" to it.phones, "status" to it.status) },
        "messageCounters" to a.messageCounters?.let { mapOf("total" to it.total) },
        "price" to a.price, "priceType" to a.priceType?.rawValue, "currency" to a.currency,
        "canRefreshForFree" to a.canRefreshForFree, "daysToExpire" to a.daysToExpire, "editable" to a.editable,
        "salary" to a.salary?.let {
            mapOf("valueFrom" to it.valueFrom, "valueTo" to it.valueTo, "currency" to it.currency, "type" to it.type, "negotiable" to it.negotiable)
        },
        "isPartnerAd" to a.isPartnerAd,
        "vasRecommendation" to a.vasRecommendation?.let { mapOf("type" to it.type, "maximalPercentageViewUplift" to it.maximalPercentageViewUplift) },
        "reposting" to a.reposting, "isJob" to a.isJob,
        "categoryLevels" to a.categoryLevels.map { mapOf("id" to it.id, "name" to it.name, "level" to it.level) },
        "salario" to a.salario?.let { mapOf("value" to it.value) },
        "autoReposting" to a.autoReposting?.let { mapOf("isSuccess" to it.isSuccess, "message" to it.message) },
        "hasSellerTakeRate" to a.hasSellerTakeRate,
    )
}
