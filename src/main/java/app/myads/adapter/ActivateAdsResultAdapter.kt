/*
 * Converts the update result object (a status, an optional message and an optional activateResult)
 * between JSON and UpdateAd. fromJson collects the three keys in any order and stops at the first
 * selectName result outside 0 to 2. toJson always writes all three keys and emits JSON null for a
 * missing message or activateResult. Nested activation details go through
 * ActivateResultDetailsAdapter, and the status value goes through UpdateAdsResultStatusAdapter.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.UpdateAdMutation
import com.norravia.myads.UpdateAdMutation.UpdateAd
import com.norravia.myads.type.UpdateAdsResultStatus
import app.graphql.adapters2.UpdateAdsResultStatusAdapter

object ActivateAdsResultAdapter : Adapter<UpdateAd> {
    /**
     * The index order must match the when branches below: 0 is status, 1 is message and 2 is
     * activateResult.
     */
    val FIELD_NAMES = listOf("status", "message", "activateResult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAd {
        var status: UpdateAdsResultStatus? = null
        var message: String? = null
        var activateResult: UpdateAdMutation.ActivateResult? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The status enum is decoded by UpdateAdsResultStatusAdapter, not by an Adapters scalar
                // adapter.
                0 -> status = UpdateAdsResultStatusAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() consumes the object braces around ActivateResultDetailsAdapter, and
                // nullable() lets a JSON null leave activateResult null instead of failing.
                2 -> activateResult =
                    ActivateResultDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only status is required: a response without it throws NullPointerException here, while
        // message and activateResult may stay null.
        return UpdateAd(status!!, message, activateResult)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAd) {
        writer.name("status")
        UpdateAdsResultStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("activateResult")
        ActivateResultDetailsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.activateResult)
    }
}
