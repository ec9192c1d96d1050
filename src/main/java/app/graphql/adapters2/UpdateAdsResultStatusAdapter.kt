/*
 * Turns UpdateAdsResultStatus into its raw string when writing and back into the enum when
 * reading. If nextString returns null, the !! throws NullPointerException before fromRawValue is
 * called.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.type.UpdateAdsResultStatus

object UpdateAdsResultStatusAdapter : Adapter<UpdateAdsResultStatus> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateAdsResultStatus = UpdateAdsResultStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateAdsResultStatus
    ) {
        writer.value(value.rawValue)
    }
}
