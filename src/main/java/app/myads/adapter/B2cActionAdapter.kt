/*
 * Converts the reposting mutation's b2c object to AdRepostingMutation.B2c and back. The outer
 * adapter handles the nullable updateAdsReposting field and hands its contents to SuccessIds,
 * which holds the list of reposted ids. Both toJson methods write the same field names that
 * fromJson matches.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdRepostingMutation

/** The reposting mutation's "b2c" object: its nullable "updateAdsReposting" { successIds }. */
internal object B2cActionAdapter : Adapter<AdRepostingMutation.B2c> {
    private val responseNames = listOf("updateAdsReposting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdRepostingMutation.B2c {
        var result: AdRepostingMutation.UpdateAdsReposting? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // A JSON null here yields B2c(null) without calling SuccessIds.fromJson; a missing
                // field gives the same result.
                0 -> result = SuccessIds.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AdRepostingMutation.B2c(result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdRepostingMutation.B2c) {
        writer.name("updateAdsReposting")
        SuccessIds.obj().nullable().toJson(writer, customScalarAdapters, value.updateAdsReposting)
    }

    /**
     * Reads successIds as a required list whose entries may be null, so [12, null, 7] becomes
     * listOf(12, null, 7).
     */
    private object SuccessIds : Adapter<AdRepostingMutation.UpdateAdsReposting> {
        private val responseNames = listOf("successIds")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdRepostingMutation.UpdateAdsReposting {
            var ids: List<Int?>? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> ids = IntAdapter.nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // successIds is required: if the object lacks the field, the loop ends with ids still
            // null and !! throws a NullPointerException.
            return AdRepostingMutation.UpdateAdsReposting(ids!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdRepostingMutation.UpdateAdsReposting) {
            writer.name("successIds")
            IntAdapter.nullable().list().toJson(writer, customScalarAdapters, value.successIds)
        }
    }
}
