/*
 * Maps a single PaidFeaturesQuery.PaidFeature to and from a JSON object with four snake_case keys,
 * each optional.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.PaidFeaturesQuery

object PaidIndexAdapter : Adapter<PaidFeaturesQuery.PaidFeature> {
    /**
     * Each name's position is the index used by the when branches below. index_id, index_type,
     * bought_at and expires_at become indexId, indexType, boughtAt and expiresAt.
     */
    val RESPONSE_NAMES = listOf("index_id", "index_type", "bought_at", "expires_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaidFeaturesQuery.PaidFeature {
        var indexId: Int? = null
        var indexType: String? = null
        var boughtAt: String? = null
        var expiresAt: String? = null

        // The unlabeled break inside when leaves the while loop, not just the branch, so reading
        // stops at the first index outside the list.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> indexId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> indexType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // bought_at and expires_at are kept as the raw strings from the response. They are
                // not parsed into date or time values here.
                2 -> boughtAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> expiresAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Keys that never appeared stay null. For example, {"index_id":7,"index_type":"top"} gives
        // indexId 7, indexType "top", and null boughtAt and expiresAt.
        return PaidFeaturesQuery.PaidFeature(
            indexId = indexId,
            indexType = indexType,
            boughtAt = boughtAt,
            expiresAt = expiresAt
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaidFeaturesQuery.PaidFeature) {
        // All four keys are always written in list order, with JSON nulls for missing values. The
        // example above comes back out with "bought_at":null and "expires_at":null.
        writer.name("index_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.indexId)
        writer.name("index_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.indexType)
        writer.name("bought_at")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.boughtAt)
        writer.name("expires_at")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.expiresAt)
    }
}
