/*
 * Maps the b2c object of the moderation reason query to and from JSON through its one nullable
 * moderationReason field. The nested object is delegated to CardRecommendationsEmptyBinding inside
 * obj() and nullable(). A JSON null therefore gives a null field, and a null field is written back
 * as JSON null.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.ModerationReasonQuery
import com.apollographql.apollo3.api.json.JsonWriter

object ModerationReasonAdapter : Adapter<ModerationReasonQuery.B2c> {
    val responseNames = listOf("moderationReason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ModerationReasonQuery.B2c {
        // If moderationReason appears more than once, each later value replaces the earlier one.
        var moderationReason: ModerationReasonQuery.ModerationReason? = null
        while (true) {
            if (reader.selectName(responseNames) == 0) {
                moderationReason = CardRecommendationsEmptyBinding.obj().nullable().fromJson(reader, customScalarAdapters) as
                        ModerationReasonQuery.ModerationReason?
                continue
            }
            break
        }
        return ModerationReasonQuery.B2c(
                moderationReason = moderationReason
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ModerationReasonQuery.B2c
    ) {
        writer.name("moderationReason")
        CardRecommendationsEmptyBinding.obj().nullable().toJson(writer, customScalarAdapters, value.moderationReason)
    }
}
