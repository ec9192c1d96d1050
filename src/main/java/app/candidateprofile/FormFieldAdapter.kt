/*
 * Reads and writes an answer record of SelteVioQuery with four string fields: type, label,
 * placeholder and value. type and label are required, while placeholder and value may be null.
 * Both directions work inside an object the caller has already opened.
 */
package app.candidateprofile

import applyform.graphql.SelteVioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FormFieldAdapter : Adapter<SelteVioQuery.Answer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelteVioQuery.Answer {
        var type: String? = null
        var label: String? = null
        var placeholder: String? = null
        var value: String? = null

        // Each key is matched by its position in RESPONSE_NAMES: "placeholder" gives 2 and is read
        // with NullableStringAdapter, which accepts a JSON null. The loop stops on any result
        // outside 0 to 3.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing type or label throws NullPointerException through !!. A missing placeholder or
        // value just stays null.
        return SelteVioQuery.Answer(
            type = type!!,
            label = label!!,
            placeholder = placeholder,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelteVioQuery.Answer) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)

        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)

        writer.name("placeholder")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)

        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("type", "label", "placeholder", "value")
}
