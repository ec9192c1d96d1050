/*
 * Turns the activateResult JSON object into UpdateAdMutation.ActivateResult and back, with every
 * field optional. fromJson reads the fields in whatever order they arrive and keeps each in a
 * local, then builds the result once the object ends. toJson writes the three fields in a fixed
 * order and passes paymentData through PacketDataAdapter.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.UpdateAdMutation

/** The activateResult object of the update-ad answer (code, duration, paymentData), for ActivateAdsResultAdapter. */
object ActivateResultDetailsAdapter : Adapter<UpdateAdMutation.ActivateResult> {
    /**
     * Positions in this list are the indices selectName returns, so 0, 1 and 2 in fromJson mean
     * code, duration and paymentData. Reordering the list means reordering the when branches too.
     */
    private val responseNames = listOf("code", "duration", "paymentData")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAdMutation.ActivateResult {
        var code: String? = null
        var duration: Int? = null
        var paymentData: UpdateAdMutation.PaymentData? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null here gives a null paymentData; otherwise obj() opens the nested
                // object and PacketDataAdapter reads its contents.
                2 -> paymentData = PacketDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A field missing from the JSON stays null, so an empty object yields ActivateResult(null,
        // null, null).
        return UpdateAdMutation.ActivateResult(code, duration, paymentData)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAdMutation.ActivateResult) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("duration")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
        writer.name("paymentData")
        PacketDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.paymentData)
    }
}
