/*
 * Reads and writes the top-level Data of PageViewsQuery. Its only key, b2c, holds an optional
 * object decoded by PageViewsAdapter and, through it, by PageViewsAdapter2. A missing or null b2c
 * yields Data(null), and writing always emits the key.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.PageViewsQuery.B2c
import com.norravia.myads.PageViewsQuery.Data

object B2cPageViewsAdapter : Adapter<Data> {
    val FIELD_NAMES = listOf("b2c")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var b2c: B2c? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() consumes the braces of the b2c object, so PageViewsAdapter only sees the
                // object's fields.
                0 -> b2c = PageViewsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return Data(
            b2c,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {

        writer.name("b2c")
        PageViewsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
