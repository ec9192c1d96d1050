/*
 * Serializes the note-editing mutation's variables as JSON. The outer toJson writes the key for
 * the single input variable and passes the value to the nested adapter. It wraps that adapter in
 * obj(), so the value comes out as one JSON object. The nested adapter writes the note's fields in
 * a fixed order: applicationId, then content, then updatedAt. Both fromJson methods throw straight
 * away.
 */
package adapters

import app.graphql.operations.ApplicationEditNoteMutation
import app.input.EditMultiAppNoteInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Writes ApplicationEditNoteMutation's variables: input, an EditMultiAppNoteInput. Variables are
 * only written, so reading them throws.
 */
object ApplicationEditNoteMutationAdapter : Adapter<ApplicationEditNoteMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationEditNoteMutation =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationEditNoteMutation) {
        writer.name("input")
        // obj() puts beginObject and endObject around the nested toJson. That toJson writes only
        // bare name/value pairs and depends on this wrapping for its braces.
        EditMultiAppNoteInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }

    /** The content goes out only when present; applicationId and updatedAt always. */
    object EditMultiAppNoteInputAdapter : Adapter<EditMultiAppNoteInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditMultiAppNoteInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditMultiAppNoteInput) {
            writer.name("applicationId")
            StringAdapter.toJson(writer, customScalarAdapters, value.applicationId)
            // With Optional.Absent the object gets two keys instead of three. There is no content
            // key at all, not even one set to null.
            if (value.content is Optional.Present) {
                writer.name("content")
                // present() unwraps the Optional.Present before StringAdapter writes the plain
                // string.
                StringAdapter.present().toJson(writer, customScalarAdapters, value.content)
            }
            writer.name("updatedAt")
            StringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }
}
