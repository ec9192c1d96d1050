/*
 * Describes a GraphQL query that fetches profile completeness for the candidate behind one
 * application id. The variables adapter writes applicationId. The reply is parsed into Data, which
 * nests GetProfileData and an optional CandidateProfile.
 */
package app.graphql.operations

import adapter.GetCandidateProfileCompletenessQueryDataAdapter
import adapter.GetCandidateProfileCompletenessQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetCandidateProfileCompletenessQuery(val applicationId: String) :
  Query<GetCandidateProfileCompletenessQuery.Data> {
  override fun document(): String = Companion.document()

  override fun id(): String = "17cfaf2194ff38ec8ffe27e72819558c2951c999e039d2d306f2767a0fe40041"

  override fun name(): String = "GetCandidateProfileCompleteness"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
    GetCandidateProfileCompletenessQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
    GetCandidateProfileCompletenessQueryDataAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  companion object {
    // The selection nests candidateProfile under getProfileData, matching the chain Data to
    // GetProfileData to CandidateProfile below; changing the text means changing those classes and
    // the adapters together.
    fun document(): String =
        "query GetCandidateProfileCompleteness(${"$"}applicationId: String!) { getProfileData(applicationId: ${"$"}applicationId) { candidateId candidateProfile { completeness } } }"
  }

  data class Data(
    val getProfileData: GetProfileData,
  ) : Query.Data

  data class CandidateProfile(
    val completeness: Int,
  )

  data class GetProfileData(
    val candidateId: String,
    val candidateProfile: CandidateProfile?,
  )
}
