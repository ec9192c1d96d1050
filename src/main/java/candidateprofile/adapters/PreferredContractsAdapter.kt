/*
 * Reads and writes SavePreferredContractTypeV2Mutation.PreferredGeneric, which has a required list
 * of strings under preferredContractsV2 and a required __typename. fromJson gathers both keys in
 * any order into locals and builds the object once selectName stops matching; both values must
 * then be non-null. write emits the two keys in RESPONSE_NAMES order and leaves the surrounding
 * braces to its caller.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.syletia.jobs.candidateprofile.impl.SavePreferredContractTypeV2Mutation

object PreferredContractsAdapter : Adapter<SavePreferredContractTypeV2Mutation.PreferredGeneric> {
    /**
     * Positions fix the fromJson branches: 0 is the contracts list and 1 is __typename.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "preferredContractsV2",
        "__typename",
    )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SavePreferredContractTypeV2Mutation.PreferredGeneric,
    ) = PreferredContractsAdapter.write(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SavePreferredContractTypeV2Mutation.PreferredGeneric {
        var preferredContractsV2: List<String>? = null
        var typename: String? = null
        while (true) {
            // Keys can arrive in either order. The else branch returns as soon as no listed key
            // remains, and a key that never arrived makes !! throw a NullPointerException.
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter.list() requires a JSON array of non-null strings, so ["A", null]
                // or a null array fails here, while an empty array [] is accepted and gives an
                // empty list.
                0 -> preferredContractsV2 =
                    StringAdapter.list().fromJson(reader, customScalarAdapters)

                1 -> typename = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )

                else -> return SavePreferredContractTypeV2Mutation.PreferredGeneric(
                    preferredContractsV2 = preferredContractsV2!!,
                    __typename = typename!!,
                )
            }
        }
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SavePreferredContractTypeV2Mutation.PreferredGeneric,
    ) {
        // Writes the list first and __typename second, the same order in which the keys are listed
        // in RESPONSE_NAMES.
        writer.name("preferredContractsV2")
        StringAdapter.list().toJson(
            writer,
            customScalarAdapters,
            value.preferredContractsV2,
        )
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
