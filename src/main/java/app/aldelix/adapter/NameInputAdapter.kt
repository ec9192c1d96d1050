package app.aldelix.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import candidate.profile.input.NameInput

internal object NameInputAdapter : b_2<NameInput> {
    override fun a(reader: JsonReader, customScalarAdapters: n_2): NameInput {
        // Throws because NameInput is never part of a response.
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        `value`: NameInput,
    ) {
        // Single required field; used inside the location list of the personal info input.
        writer.F("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
    }
}
