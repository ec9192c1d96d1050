/*
 * Describes a query that fetches the experiment string for a given alias from CandidateProfile.
 * RecommendationsExperimentQueryAdapter writes alias as the $alias variable, and the selections
 * adapter reads the response into Data. Equality and hashing use alias alone, so two queries for
 * the same alias compare equal and hash alike.
 */
package applyform.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import app.candidateprofile.RecommendationsExperimentQueryAdapter
import app.candidateprofile.RecommendationsExperimentQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

class RecommendationsExperimentQuery(
  val alias: String
) : Query<RecommendationsExperimentQuery.Data> {
  override fun document(): String = Companion.getQueryText()

  override fun id(): String = "f8420c887eaf4e1ee9113872c96d38ad502b6987801a205fe6f7dad14d1edd5c"

  override fun name(): String = "RecommendationsExperimentQuery"

  /**
   * The root type is Query rather than Mutation here, which matches the query keyword in the
   * document text.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole operation so the adapter can read alias, the only variable this query
    // declares.
    RecommendationsExperimentQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      RecommendationsExperimentQuerySelections.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is RecommendationsExperimentQuery) return false

    if (alias != other.alias) return false

    return true
  }

  override fun hashCode(): Int = alias.hashCode()

  override fun toString(): String = "RecommendationsExperimentQuery(alias=$alias)"

  /**
   *  Operation document sent to the server.
   */
  companion object {
    /**
     * $alias is a required String, so a value is always sent. experiment is a leaf field with no
     * sub-selection, and the response class lets it come back null.
     */
    fun getQueryText() : String = "query RecommendationsExperimentQuery(\$alias: String!) { candidateProfile: CandidateProfile { experiment: Experiment(alias: \$alias) } }"
  }

  data class Data(
    val candidateProfile: CandidateProfile?
  ) : Query.Data

  /**
   *  Parameters for CandidateProfile
   *  ---------------
   *  - Experiment
   */
  data class CandidateProfile(
    val experiment: String?
  )
}
