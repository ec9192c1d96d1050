/*
 * Decodes the moderationReason object into ModerationReasonQuery.ModerationReason and writes it
 * back, using NullableStringAdapter for its one field.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.ModerationReasonQuery

/** The moderation-reason query's "moderationReason" object: its nullable "reason". */
object CardRecommendationsEmptyBinding : Adapter<ModerationReasonQuery.ModerationReason> {
    private val responseNames = listOf("reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModerationReasonQuery.ModerationReason {
        var reason: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // An explicit null and a missing reason both end as ModerationReason(null), so
                // toJson writes "reason": null in either case.
                0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ModerationReasonQuery.ModerationReason(reason)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModerationReasonQuery.ModerationReason) {
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
}
