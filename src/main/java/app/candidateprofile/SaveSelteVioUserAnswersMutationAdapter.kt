/*
 * Writes the answers mutation's two variables as JSON: the key "ID" with the id string, then
 * "answers" with the list. Each answer object is written by QuestionAnswerAdapter.
 */
package app.candidateprofile

import applyform.graphql.SaveSelteVioUserAnswersMutation
import applyform.json.QuestionAnswerAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/** Writes SaveSelteVioUserAnswersMutation's variables: the application's id and the answers. */
object SaveSelteVioUserAnswersMutationAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveSelteVioUserAnswersMutation) {
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, value.ID)
        writer.name("answers")
        // Uses obj().list() without nullable(), so neither the list nor any of its items is
        // written as null.
        QuestionAnswerAdapter.obj().list().toJson(writer, customScalarAdapters, value.answers)
    }
}
