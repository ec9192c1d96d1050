/*
 * Writes the single status variable of DeliveryEligibleAdsQuery as JSON, delegating the value to
 * B2CAdStatusAdapter.
 */
package app.myads.adapter

import app.graphql.adapters2.B2CAdStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.DeliveryEligibleAdsQuery

object StatusAdapter : Adapter<DeliveryEligibleAdsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryEligibleAdsQuery {
        // Reading these variables throws IllegalStateException, so only the write direction works.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryEligibleAdsQuery) {
        // status is written without any Optional check, so the key always appears.
        writer.name("status")
        B2CAdStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
