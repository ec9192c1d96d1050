/*
 * Serializes the history sorting input into GraphQL JSON by passing each present field to its enum
 * adapter. Reading is refused, since this type is only sent as input. Absent fields are skipped
 * entirely, which lets a caller tell "not set" apart from an explicit null.
 */
package app.graphql.adapters2

import app.myads.bulk.AdBulkActionHistorySortingInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.norravia.myads.type.AdBulkActionHistorySortingFields
import com.norravia.myads.type.B2CAdSortingDirection
import com.apollographql.apollo3.api.json.JsonWriter

internal object AdBulkActionHistoryFilterAdapter : Adapter<AdBulkActionHistorySortingInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionHistorySortingInput {
        // Reaching this means the input type was used where a response is parsed.
        throw IllegalStateException("Input type used in output position")
    }

    // Only fields that are explicitly present are written
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionHistorySortingInput) {
        if (value.field is Optional.Present) {
            writer.name("field")
            // nullable() lets a present null be written as JSON null; present() unwraps the
            // Optional before the enum adapter writes its raw value.
            AdBulkActionHistorySortingFieldsAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.field as Optional.Present<AdBulkActionHistorySortingFields?>)
        }
        // Checked on its own, so field and direction can be sent together, one at a time or not at
        // all.
        if (value.direction is Optional.Present) {
            writer.name("direction")
            B2CAdSortingDirectionAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.direction as Optional.Present<B2CAdSortingDirection?>)
        }
    }
}
