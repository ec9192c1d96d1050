package adapters

import app.graphql.operations.ApplicationIdsQuery
import app.input.MultiAppIdsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Writes ApplicationIdsQuery's variables: input, a MultiAppIdsInput. Variables are only written,
 * so reading them throws.
 */
object ApplicationIdsQueryAdapter : Adapter<ApplicationIdsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationIdsQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationIdsQuery) {
        writer.name("input")
        MultiAppIdsInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }

    /** jobAdId is always written; each optional filter only when it is present. */
    object MultiAppIdsInputAdapter : Adapter<MultiAppIdsInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MultiAppIdsInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MultiAppIdsInput) {
            if (value.hasAttachments is Optional.Present) {
                writer.name("hasAttachments")
                BooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasAttachments)
            }
            writer.name("jobAdId")
            StringAdapter.toJson(writer, customScalarAdapters, value.jobAdId)
            if (value.phrase is Optional.Present) {
                writer.name("phrase")
                StringAdapter.present().toJson(writer, customScalarAdapters, value.phrase)
            }
            if (value.rate is Optional.Present) {
                writer.name("rate")
                StringAdapter.present().toJson(writer, customScalarAdapters, value.rate)
            }
            if (value.read is Optional.Present) {
                writer.name("read")
                BooleanAdapter.present().toJson(writer, customScalarAdapters, value.read)
            }
            if (value.sort is Optional.Present) {
                writer.name("sort")
                StringAdapter.present().toJson(writer, customScalarAdapters, value.sort)
            }
            if (value.statuses is Optional.Present) {
                writer.name("statuses")
                StringAdapter.present().toJson(writer, customScalarAdapters, value.statuses)
            }
            if (value.withNotes is Optional.Present) {
                writer.name("withNotes")
                BooleanAdapter.present().toJson(writer, customScalarAdapters, value.withNotes)
            }
        }
    }
}
