/*
 * Serializes the UpdateAdMutation variables id and action into a JSON writer; it does not support
 * reading, and fromJson always throws IllegalStateException. Each variable is an Optional: an
 * absent one is left out of the output entirely, while a present one is written even when its
 * value is null.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.B2CActionAdapter
import com.norravia.myads.UpdateAdMutation

object AdActionTargetAdapter : Adapter<UpdateAdMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateAdMutation {
        throw IllegalStateException("Input type used in output position")
    }

    // Only variables that are present get written.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAdMutation) {
        value.id.let {
            if (it is Optional.Present) {
                writer.name("id")
                // present() unwraps the Optional.Present before handing its Int? to
                // NullableIntAdapter, so Present(null) is written as "id": null.
                NullableIntAdapter.present()
                    .toJson(writer, customScalarAdapters, it)
            }
        }
        value.action.let {
            if (it is Optional.Present) {
                writer.name("action")
                // action is wrapped in nullable() before present(), so a present null action is
                // written as JSON null and never reaches B2CActionAdapter.
                B2CActionAdapter.nullable().present()
                    .toJson(writer, customScalarAdapters, it)
            }
        }
    }
}
