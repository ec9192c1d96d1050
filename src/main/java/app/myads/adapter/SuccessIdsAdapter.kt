/*
 * Reads and writes the reposting update result of AdRepostingMutation, which carries the list
 * successIds. The read side requires the field: if successIds is never matched, the local stays
 * null and the !! on the return throws a NullPointerException.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.norravia.myads.AdRepostingMutation

internal object SuccessIdsAdapter: com.apollographql.apollo3.api.Adapter<AdRepostingMutation.UpdateAdsReposting> {
    val responseNames: List<String> = listOf("successIds")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdRepostingMutation.UpdateAdsReposting {
        var successIds: List<Int>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // The list adapter has no nullable() around it, so a JSON null in place of the
                // list is not read as null; elements are read as non-null Ints.
                0 -> successIds = IntAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AdRepostingMutation.UpdateAdsReposting(successIds!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdRepostingMutation.UpdateAdsReposting) {
        writer.name("successIds")
        // The element adapter here is nullable, but since value.successIds is a List<Int>, each
        // element is still written as a number.
        IntAdapter.nullable().list().toJson(writer, customScalarAdapters, value.successIds)
    }
}
