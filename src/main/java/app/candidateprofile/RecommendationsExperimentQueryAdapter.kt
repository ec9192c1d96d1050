/*
 * Writes the query's variables as one "alias" entry, using the non-null string adapter, into an
 * object the caller has already opened. The field name must be written before its value.
 */
package app.candidateprofile

import applyform.graphql.RecommendationsExperimentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/** Writes RecommendationsExperimentQuery's one variable, the experiment's alias. */
object RecommendationsExperimentQueryAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationsExperimentQuery) {
        writer.name("alias")
        StringAdapter.toJson(writer, customScalarAdapters, value.alias)
    }
}
