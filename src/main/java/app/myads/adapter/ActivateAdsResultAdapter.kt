package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.UpdateAdMutation
import com.norravia.myads.UpdateAdMutation.UpdateAd
import com.norravia.myads.type.UpdateAdsResultStatus
import app.graphql.adapters2.UpdateAdsResultStatusAdapter

object ActivateAdsResultAdapter : Adapter<UpdateAd> {
    val FIELD_NAMES = listOf("status", "message", "activateResult")

    /**
     * Only status is required. message and activateResult may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAd {
        var status: UpdateAdsResultStatus? = null
        var message: String? = null
        var activateResult: UpdateAdMutation.ActivateResult? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The status enum is decoded by UpdateAdsResultStatusAdapter, not by a d_2 scalar
                // adapter.
                0 -> status = UpdateAdsResultStatusAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = d_2.i.fromJson(reader, customScalarAdapters)
                2 -> activateResult =
                    d_2.b(ActivateResultDetailsAdapter.obj()).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without status throws NullPointerException here, even if message or
        // activateResult were read.
        return UpdateAd(status!!, message, activateResult)
    }

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: UpdateAd) {
        writer.F("status")
        UpdateAdsResultStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.F("message")
        d_2.i.toJson(writer, customScalarAdapters, value.message)
        writer.F("activateResult")
        // activateResult goes through the same nullable wrapper as in fromJson, so null is written
        // explicitly.
        d_2.b(ActivateResultDetailsAdapter.obj())
            .toJson(writer, customScalarAdapters, value.activateResult)
    }
}
