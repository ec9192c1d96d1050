/*
 * Maps the Counters query's b2c object to CountersQuery.B2c and back. The outer adapter reads
 * adCounters as a nullable array whose entries must be objects. AdCounterAdapter decodes each
 * entry into a status, read through B2CAdStatusAdapter, and a count, read through IntAdapter.
 */
package app.myads.adapter

import app.graphql.adapters2.B2CAdStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.CountersQuery.AdCounter
import com.norravia.myads.CountersQuery.B2c

/** The Counters query's "b2c" object: its nullable list of { status count } entries. */
object B2cAdsAdapter : Adapter<B2c> {
    /**
     * Index 0 from selectName means adCounters, the only field this adapter reads.
     */
    val FIELD_NAMES = listOf("adCounters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): B2c {
        var adCounters: List<AdCounter>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // list().nullable() lets the array itself be null but not any of its elements:
                // null gives B2c(null), while [{...}, null] fails on the null entry.
                0 -> adCounters = AdCounterAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return B2c(adCounters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: B2c) {
        writer.name("adCounters")
        AdCounterAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.adCounters)
    }

    /** One entry: both fields are required. */
    private object AdCounterAdapter : Adapter<AdCounter> {
        val FIELD_NAMES = listOf("status", "count")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdCounter {
            var status: com.norravia.myads.type.B2CAdStatus? = null
            var count: Int? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> status = B2CAdStatusAdapter.fromJson(reader, customScalarAdapters)
                    1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing status or count makes !! throw a NullPointerException, so one partial
            // entry fails the whole response instead of yielding a default.
            return AdCounter(status = status!!, count = count!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdCounter) {
            writer.name("status")
            B2CAdStatusAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("count")
            IntAdapter.toJson(writer, customScalarAdapters, value.count)
        }
    }
}
