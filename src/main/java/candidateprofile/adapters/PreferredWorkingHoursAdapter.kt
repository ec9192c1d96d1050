/*
 * Converts the result object of SavePreferredWorkingHoursV2Mutation, a list of strings and a
 * __typename, between JSON and PreferredGeneric. fromJson gathers both keys in any order and
 * requires each one, and toJson writes them back in RESPONSE_NAMES order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.syletia.jobs.candidateprofile.impl.SavePreferredWorkingHoursV2Mutation.PreferredGeneric

object PreferredWorkingHoursAdapter : Adapter<PreferredGeneric> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PreferredGeneric {
        var preferredWorkingHoursV2: List<String>? = null
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter.list() reads a JSON array of strings. Neither the list nor its
                // entries are wrapped in nullable(), so a null in either place is not accepted.
                0 ->
                    preferredWorkingHoursV2 =
                        StringAdapter.list()
                            .fromJson(reader, customScalarAdapters)
                1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both keys are required, but an empty array still passes and gives an empty list.
        preferredWorkingHoursV2!!
        __typename!!

        return PreferredGeneric(preferredWorkingHoursV2, __typename)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PreferredGeneric,
    ) {
        writer.name("preferredWorkingHoursV2")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.preferredWorkingHoursV2)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    /**
     * selectName returns 0 for preferredWorkingHoursV2 and 1 for __typename, matching the when
     * branches.
     */
    val RESPONSE_NAMES = listOf("preferredWorkingHoursV2", "__typename")
}
