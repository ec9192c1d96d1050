/*
 * Parses the note-editing mutation's JSON response into nested data classes and can write them
 * back in the same shape. root reads the top-level object and hands editMultiAppNote to
 * EditMultiAppNote. That adapter hands note on to Note, and each handover goes through obj(), so
 * every adapter sees only its own fields. Every fromJson follows one pattern: gather fields into
 * nullable locals while selectName matches known names, then build the class, asserting the
 * required fields with !!.
 */
package adapters

import app.graphql.operations.ApplicationEditNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads ApplicationEditNoteMutation's answer: { editMultiAppNote { id note { content updatedAt } } };
 * only the note's content may be null.
 */
object ApplicationEditNoteSelections {
    val root: Adapter<ApplicationEditNoteMutation.Data> = object : Adapter<ApplicationEditNoteMutation.Data> {
        // Each name's position in this list is the index selectName returns, so the when branches
        // must keep the list's order.
        private val RESPONSE_NAMES = listOf("editMultiAppNote")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationEditNoteMutation.Data {
            var editMultiAppNote: ApplicationEditNoteMutation.EditMultiAppNote? = null
            // selectName returns the index of the next name found in RESPONSE_NAMES and passes
            // over other names. It returns -1 once the object has no more names, which takes the
            // else branch and ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> editMultiAppNote = EditMultiAppNote.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If there is no editMultiAppNote key, the local stays null and !! throws here instead
            // of building partial data.
            return ApplicationEditNoteMutation.Data(editMultiAppNote = editMultiAppNote!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationEditNoteMutation.Data) {
            writer.name("editMultiAppNote")
            EditMultiAppNote.obj().toJson(writer, customScalarAdapters, value.editMultiAppNote)
        }
    }

    object EditMultiAppNote : Adapter<ApplicationEditNoteMutation.EditMultiAppNote> {
        private val RESPONSE_NAMES = listOf("id", "note")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationEditNoteMutation.EditMultiAppNote {
            var id: String? = null
            var note: ApplicationEditNoteMutation.Note? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> note = Note.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id and note are both required, and a missing key makes !! throw. The JSON's key
            // order does not matter, because each field is stored when it is met.
            return ApplicationEditNoteMutation.EditMultiAppNote(id = id!!, note = note!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationEditNoteMutation.EditMultiAppNote) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("note")
            Note.obj().toJson(writer, customScalarAdapters, value.note)
        }
    }

    object Note : Adapter<ApplicationEditNoteMutation.Note> {
        private val RESPONSE_NAMES = listOf("content", "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationEditNoteMutation.Note {
            var content: String? = null
            var updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // content is the only field read with NullableStringAdapter, so a JSON null
                    // gives a null content instead of failing.
                    0 -> content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> updatedAt = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // content is passed on as it is. It is null both when the JSON holds null and when the
            // key is absent, and the two cases cannot be told apart here.
            return ApplicationEditNoteMutation.Note(content = content, updatedAt = updatedAt!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationEditNoteMutation.Note) {
            writer.name("content")
            // The content key is always written, as null when content is null. This differs from
            // the mutation's input adapter, which leaves out an absent content.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
            writer.name("updatedAt")
            StringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }
}
