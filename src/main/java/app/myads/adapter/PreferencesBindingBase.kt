package app.myads.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.PaidFeaturesQuery

/*
 * Gap filled from its caller (PaidFeaturesQuery): writes the PaidFeatures query variables "id"
 * and "period".
 */
internal object PreferencesBindingBase {
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaidFeaturesQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("period")
        IntAdapter.toJson(writer, customScalarAdapters, value.period)
    }
}
