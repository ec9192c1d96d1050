package app.graphql.operations

import adapters.ApplicationEditNoteMutationAdapter
import adapters.ApplicationEditNoteSelections
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.w_2
import com.apollographql.apollo3.api.z_2
import inputs.ApplicationNoteInput

/**
 * Mutation that replaces the note on one application. It implements w_2, the mutation counterpart
 * of d0_2 used by the queries.
 */
data class ApplicationEditNoteMutation(
    val input: ApplicationNoteInput
) : w_2<ApplicationEditNoteMutation.Data> {

    // GraphQL document of the operation
    override fun c(): String = document()

    /**
     * Fixed identifier tied to this exact document text. Change it together with any edit to
     * document().
     */
    override fun id(): String = "76dd22450fab841187c0d7e1e1d8adf5679d167722157e18e3c81b5118e851be"

    // Operation name
    override fun d(): String = "ApplicationEditNote"

    // Serializes the operation variables
    override fun a(
        writer: w6.d_2,
        customScalarAdapters: n_2
    ) {
        ApplicationEditNoteMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun b(): b_2<Data> = d_2.d(ApplicationEditNoteSelections.root)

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
    ) : z_2.a_2

    companion object {
        /**
         * id is selected next to the note, so the result can be matched back to the application it
         * belongs to.
         */
        fun document(): String = "mutation ApplicationEditNote(\$input: EditMultiAppNoteInput!) { editMultiAppNote(input: \$input) { id note { content updatedAt } } }"
    }
}
