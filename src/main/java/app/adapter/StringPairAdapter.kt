/*
 * Converts an ArticleImage to and from a JSON object with two nullable string fields, s and xs.
 * fromJson matches each incoming name against FIELD_NAMES, and toJson always writes both fields.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import query.HomepageQuery.ArticleImage

object StringPairAdapter : Adapter<ArticleImage> {
    /**
     * selectName returns a position in this list, so index 0 must stay s and index 1 must stay xs
     * to match the when branches below.
     */
    val FIELD_NAMES: List<String> = listOf("s", "xs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleImage {
        var s: String? = null
        var xs: String? = null

        // Any index other than 0 or 1 ends the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> s = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> xs = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A field absent from the JSON stays null here.
        return ArticleImage(s, xs)
    }

    /**
     * A null value goes through NullableStringAdapter instead of being skipped, so both names
     * appear in every output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleImage) {
        writer.name("s")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.s)
        writer.name("xs")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.xs)
    }

}
