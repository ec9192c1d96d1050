/*
 * Writes a NameInput as a single required name key holding its string, and reading throws because
 * the type is only sent. PersonalInfoInputAdapter wraps this adapter with obj() to produce its
 * location object.
 */
package app.aldelix.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import candidate.profile.input.NameInput

internal object NameInputAdapter : Adapter<NameInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NameInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NameInput,
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
