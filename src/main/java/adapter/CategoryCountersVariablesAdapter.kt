/*
 * Writes the category-counters query's optional status variable, and leaves the key out when the
 * caller gave no status.
 */
package adapter

import app.graphql.adapters2.B2CAdStatusAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.norravia.myads.CategoryCountersQuery
import com.norravia.myads.type.B2CAdStatus

/** Writes the category-counters query's variables: "status" only when it is given. */
object CategoryCountersVariablesAdapter {
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryCountersQuery) {
        if (value.status is Optional.Present) {
            writer.name("status")
            // nullable().present() unwraps Optional.Present, so Present(null) still writes
            // "status": null, while a given status goes through B2CAdStatusAdapter.
            B2CAdStatusAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.status as Optional.Present<B2CAdStatus?>)
        }
    }
}
