/*
 * Reads and writes CandidateProfileWrapper.ValueOption, an object of three required strings:
 * value, normalizedValue and __typename. CandidateProfileFieldsAdapter uses it through
 * obj().list() for the salaryCurrency list. fromJson collects the keys in any order and builds the
 * option when the loop ends, and write emits them in RESPONSE_NAMES order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper.ValueOption

object ValueOptionAdapter : Adapter<ValueOption> {
    /**
     * A name's index is its branch number in fromJson: value is 0, normalizedValue is 1 and
     * __typename is 2.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "value",
        "normalizedValue",
        "__typename",
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValueOption) =
        ValueOptionAdapter.write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValueOption {
        var value: String? = null
        var normalizedValue: String? = null
        var typename: String? = null
        while (true) {
            // The loop ends only through the else branch. If any of the three keys is missing, !!
            // throws a NullPointerException, and an explicit JSON null fails earlier inside
            // StringAdapter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )
                1 -> normalizedValue = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )
                2 -> typename = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )
                else -> return ValueOption(
                    value = value!!,
                    normalizedValue = normalizedValue!!,
                    typename = typename!!,
                )
            }
        }
    }

    /**
     * The parameter named value holds the whole option, so value.value is its value string. The
     * key order here matches RESPONSE_NAMES.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValueOption) {
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("normalizedValue")
        StringAdapter.toJson(writer, customScalarAdapters, value.normalizedValue)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
