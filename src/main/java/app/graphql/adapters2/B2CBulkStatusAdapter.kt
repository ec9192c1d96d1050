package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.type.B2CBulkStatus

/**
 * Maps B2CBulkStatus to and from its raw string value.
 */
object B2CBulkStatusAdapter : Adapter<B2CBulkStatus> {
    /**
     * A missing value fails with a null-pointer error; an unknown string is left to fromRawValue.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): B2CBulkStatus = B2CBulkStatus.fromRawValue(reader.v1()!!)

    override fun toJson(
        writer: w6.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: B2CBulkStatus
    ) {
        writer.H(value.rawValue())
    }
}
