package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.type.StatsStatus

/**
 * Maps StatsStatus to and from its raw string value in both directions.
 */
object StatsStatusAdapter : Adapter<StatsStatus> {
    /**
     * A missing value fails with a null-pointer error before any mapping happens.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StatsStatus = StatsStatus.fromRawValue(reader.v1()!!)

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: StatsStatus) {
        writer.H(value.rawValue())
    }
}
