/*
 * Sends the ApplicationEditNote mutation. ApplicationEditNoteMutationAdapter writes the input as
 * the $input variable, and ApplicationEditNoteSelections parses the reply into Data. The server
 * returns the application id together with the stored note content and updatedAt, so a caller can
 * match the result to that one application and update its copy.
 */
package app.graphql.operations

import adapters.ApplicationEditNoteMutationAdapter
import adapters.ApplicationEditNoteSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import app.input.EditMultiAppNoteInput

/**
 * Mutation that replaces the note on one application. It implements Mutation, the mutation counterpart
 * of Query used by the queries.
 */
data class ApplicationEditNoteMutation(
    val input: EditMultiAppNoteInput
) : Mutation<ApplicationEditNoteMutation.Data> {

    // GraphQL document of the operation
    override fun document(): String = Companion.document()

    /**
     * A literal operation identifier. Like the others, it does not depend on the input values.
     */
    override fun id(): String = "76dd22450fab841187c0d7e1e1d8adf5679d167722157e18e3c81b5118e851be"

    // Operation name
    override fun name(): String = "ApplicationEditNote"

    // Serializes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        ApplicationEditNoteMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = ApplicationEditNoteSelections.root.obj()

    /**
     * The root is typed as Mutation rather than Query, matching the mutation keyword used in
     * document().
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * The content field is nullable while updatedAt is not, so a parsed note may have no text but
     * always carries an updatedAt string.
     */
    data class Note(
        val content: String?,
        val updatedAt: String
    )

    data class EditMultiAppNote(
        val id: String,
        val note: Note
    )

    data class Data(
        val editMultiAppNote: EditMultiAppNote
    ) : Mutation.Data

    companion object {
        fun document(): String = "mutation ApplicationEditNote(\$input: EditMultiAppNoteInput!) { editMultiAppNote(input: \$input) { id note { content updatedAt } } }"
    }
}
