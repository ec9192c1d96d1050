/*
 * Writes SelteVioQuery's variables into the object the caller has opened: the name "input", then
 * the query's input as a non-null JSON string.
 */
package adapter

import applyform.graphql.SelteVioQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/** Writes SelteVioQuery's one variable, the job ad's id. */
object ApplyQuestionsQuery_VariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelteVioQuery) {
        writer.name("input")
        StringAdapter.toJson(writer, customScalarAdapters, value.input)
    }
}
