/*
 * Describes a GraphQL query with no parameters that fetches a single token string for the CV
 * generator. It sends no variables and compares equal by class alone. The data adapter parses the
 * reply into Data, which holds that token.
 */
package app.graphql.operations

import adapter.GetCvGeneratorTokenQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetCvGeneratorTokenQuery : Query<GetCvGeneratorTokenQuery.Data> {
  override fun document(): String = Companion.document()

  override fun id(): String = "92466c1ad5d73ef4b2cae9ce0985aa56a03cc6a2714b444d81f7ed6604a3b595"

  override fun name(): String = "GetCvGeneratorToken"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  override fun adapter(): Adapter<Data> =
    GetCvGeneratorTokenQueryDataAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Every instance equals any other of exactly this class, since the query has no properties to
   * compare; hashCode below matches this.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == GetCvGeneratorTokenQuery::class

  override fun hashCode(): Int = GetCvGeneratorTokenQuery::class.hashCode()

  companion object {
    fun document(): String =
        "query GetCvGeneratorToken { getCvGeneratorToken { token } }"
  }

  data class Data(
    val getCvGeneratorToken: GetCvGeneratorToken,
  ) : Query.Data

  data class GetCvGeneratorToken(
    val token: String,
  )
}
