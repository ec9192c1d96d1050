/*
 * Converts InputData.CompletenessHobby, a pair of an integer completeness and an optional hobby
 * string, between JSON and Kotlin. fromJson gathers both keys in any order and then builds the
 * object. toJson writes completeness first, then hobby.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.InputData

internal object CompletenessHobbyAdapter : Adapter<InputData.CompletenessHobby> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputData.CompletenessHobby {
        var completeness: Int? = null
        var hobby: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter reads a JSON number as Int, and completeness has no nullable wrapper,
                // so it is required.
                0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> hobby = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing completeness key makes !! throw NullPointerException, while a missing or null
        // hobby leaves hobby null.
        return InputData.CompletenessHobby(
            completeness = completeness!!,
            hobby = hobby,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputData.CompletenessHobby) {
        writer.name("completeness")
        IntAdapter.toJson(writer, customScalarAdapters, value.completeness)
        writer.name("hobby")
        // A null hobby is written as an explicit JSON null rather than left out, so the "hobby"
        // key is always present in the output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hobby)
    }

    private val RESPONSE_NAMES = listOf("completeness", "hobby")
}
