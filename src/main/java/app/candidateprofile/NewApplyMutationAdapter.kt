/*
 * Writes the mutation's variables as one "input" entry into an object the caller has already
 * opened. The application fields go through ApplicationAdapter, and its obj() wrapper adds their
 * braces.
 */
package app.candidateprofile

import applyform.graphql.NewApplyMutation
import applyform.json.ApplicationAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Writes NewApplyMutation's one variable, the application input (written from its document). */
object NewApplyMutationAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewApplyMutation) {
        writer.name("input")
        ApplicationAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
