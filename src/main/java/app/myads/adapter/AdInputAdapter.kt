package app.myads.adapter

import com.norravia.myads.GetAdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

object AdInputAdapter : Adapter<GetAdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAdQuery {
        // This adapter only writes; reading this type back is rejected with an exception.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: GetAdQuery) {
        writeInput(writer, customScalarAdapters, value)
    }

    fun writeInput(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: GetAdQuery) {
        // The id is always written, before the optional flag.
        writer.F("id")
        d_2.a.toJson(writer, customScalarAdapters, value.id)
        if (value.isFetchRefreshPrice is Optional.Present) {
            writer.F("isFetchRefreshPrice")
            d_2.e(d_2.f).d(writer, customScalarAdapters, value.isFetchRefreshPrice)
        } else {
            // When the flag is absent, false is written only if this check holds; otherwise the
            // field is left out.
            if (customScalarAdapters.e().a()) {
                writer.F("isFetchRefreshPrice")
                d_2.f.toJson(writer, customScalarAdapters, false)
            }
        }
    }
}
