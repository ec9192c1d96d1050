/*
 * Converts the UpdateAd mutation's data between JSON and UpdateAdMutation.Data by hand, not with
 * one adapter per object level. fromJson reads every root field into a generic map with
 * AnyAdapter. It then walks the nested maps b2c, updateAd, activateResult and paymentData, turning
 * each into its class, and a level that is absent or not an object becomes null. toJson writes the
 * same nesting explicitly, opening and closing each object itself and writing JSON null where a
 * level is null.
 */
package adapter

import app.graphql.adapters2.UpdateAdsResultStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.UpdateAdMutation
import com.norravia.myads.type.UpdateAdsResultStatus

/**
 * The UpdateAd mutation's data, read from the selections of its document
 * (b2c { updateAd { status message activateResult { code duration paymentData {...} } } }).
 */
object UpdateAdSelections : Adapter<UpdateAdMutation.Data> {

    /**
     * Treats a parsed value as a JSON object only when it is a Map. Anything else, including null,
     * gives null, so the caller's ?.let skips that level.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Any?.obj(): Map<String, Any?>? = this as? Map<String, Any?>

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAdMutation.Data {
        val m = mutableMapOf<String, Any?>()
        // Reads all root fields, known or not, with their values as plain maps, lists and scalars.
        // The caller must already have opened the root object.
        while (reader.hasNext()) m[reader.nextName()] = AnyAdapter.nullable().fromJson(reader, customScalarAdapters)
        val updateAd = m["b2c"].obj()?.get("updateAd").obj()?.let { u ->
            UpdateAdMutation.UpdateAd(
                status = UpdateAdsResultStatus.safeValueOf(u["status"].toString()),
                message = u["message"]?.toString(),
                activateResult = u["activateResult"].obj()?.let { r ->
                    UpdateAdMutation.ActivateResult(
                        code = r["code"]?.toString(),
                        duration = (r["duration"] as? Number)?.toInt(),
                        paymentData = r["paymentData"].obj()?.let { p ->
                            UpdateAdMutation.PaymentData(
                                packetId = p["packetId"].toString(),
                                megaPacketId = p["megaPacketId"]?.toString(),
                                adTitle = p["adTitle"].toString(),
                                categoryPath = p["categoryPath"].toString(),
                                categoryRootId = p["categoryRootId"]?.toString(),
                                zoneId = p["zoneId"]?.toString(),
                            )
                        },
                    )
                },
            )
        }
        // b2c decides the shape of Data. An absent or null b2c gives Data with b2c null. Any
        // non-null b2c gives a B2c whose updateAd may still be null, for example when b2c is an
        // object without updateAd.
        return UpdateAdMutation.Data(m["b2c"]?.let { UpdateAdMutation.B2c(updateAd) })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAdMutation.Data) {
        writer.name("b2c")
        val updateAd = value.b2c?.updateAd
        // A null b2c is written as JSON null, with nothing written below it.
        if (value.b2c == null) { writer.nullValue(); return }
        // Each beginObject here is matched by an endObject at the end of its branch, innermost
        // first: paymentData, activateResult, updateAd, then b2c.
        writer.beginObject().name("updateAd")
        if (updateAd == null) writer.nullValue() else {
            writer.beginObject().name("status")
            // status is written through UpdateAdsResultStatusAdapter, while fromJson reads it back
            // from its string form with safeValueOf.
            UpdateAdsResultStatusAdapter.toJson(writer, customScalarAdapters, updateAd.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, updateAd.message)
            writer.name("activateResult")
            val r = updateAd.activateResult
            // A null level writes JSON null in place of its object and skips every field under it.
            if (r == null) writer.nullValue() else {
                writer.beginObject().name("code")
                NullableStringAdapter.toJson(writer, customScalarAdapters, r.code)
                writer.name("duration")
                NullableIntAdapter.toJson(writer, customScalarAdapters, r.duration)
                writer.name("paymentData")
                val p = r.paymentData
                if (p == null) writer.nullValue() else {
                    writer.beginObject().name("packetId")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, p.packetId)
                    writer.name("megaPacketId")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, p.megaPacketId)
                    writer.name("adTitle")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, p.adTitle)
                    writer.name("categoryPath")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, p.categoryPath)
                    writer.name("categoryRootId")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, p.categoryRootId)
                    writer.name("zoneId")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, p.zoneId)
                    writer.endObject()
                }
                writer.endObject()
            }
            writer.endObject()
        }
        writer.endObject()
    }
}
