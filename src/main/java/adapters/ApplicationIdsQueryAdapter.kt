package adapters

import app.graphql.operations.ApplicationIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import employer.panel.adapter.ApplicationFilterInputAdapter

/**
 * Writes ApplicationIdsQuery's variables: input, a MultiAppIdsInput (written by the employer panel's
 * ApplicationFilterInputAdapter). Variables are only written, so reading them throws.
 */
object ApplicationIdsQueryAdapter : Adapter<ApplicationIdsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationIdsQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationIdsQuery) {
        writer.name("input")
        ApplicationFilterInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
