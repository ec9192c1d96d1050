/*
 * Decodes the moderation-reason query's top-level data into ModerationReasonQuery.Data by handing
 * the b2c object to ModerationReasonAdapter, and toJson does the same in reverse.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.ModerationReasonQuery

/** The moderation-reason query's data: its nullable "b2c" object. */
object B2cModerationReasonAdapter : Adapter<ModerationReasonQuery.Data> {
    private val responseNames = listOf("b2c")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModerationReasonQuery.Data {
        var b2c: ModerationReasonQuery.B2c? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // nullable() handles a JSON null b2c before obj() would try to open an object; if
                // b2c is absent the loop ends and the result is likewise Data(null).
                0 -> b2c = ModerationReasonAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ModerationReasonQuery.Data(b2c)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModerationReasonQuery.Data) {
        writer.name("b2c")
        ModerationReasonAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
