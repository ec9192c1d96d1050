/*
 * Describes the OfferIds GraphQL query for the Apollo Kotlin runtime. The runtime reads its id,
 * document text and name, and calls serializeVariables to write the input through
 * OfferIdsQueryAdapter. It then parses the server reply through the adapter from adapter() into
 * Data, which is a plain list of offer id strings.
 */
package app.graphql.operations

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

import adapters.OfferIdsDataAdapter
import adapters.OfferIdsQueryAdapter

import app.input.OfferIdsInput

import com.apollographql.apollo3.api.json.JsonWriter

data class OfferIdsQuery(
  val input: OfferIdsInput,
) : Query<OfferIdsQuery.Data> {
  override fun id(): String = OPERATION_ID

  // Query document
  override fun document(): String = OperationDocument

  // Operation name
  override fun name(): String = OPERATION_NAME

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole query instance to the adapter rather than the bare input object.
    OfferIdsQueryAdapter.writeValue(writer, customScalarAdapters, this)
  }

  // Response adapter
  override fun adapter(): Adapter<Data> = OfferIdsDataAdapter.obj()

  /**
   * A root field named data of type Query, which the runtime uses as the entry point for the
   * response tree.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  data class Data(
    val offerIds: List<String>,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String = "aade23b1727e9173a9ce3558a8668c180f308b432215fdbc55f6b7edd49efafd"

    const val OPERATION_NAME: String = "OfferIds"

    /**
     * The getter builds a new trimmed string on each read. ${'$'} puts a literal dollar sign into
     * the raw string, and the input variable is declared non-null.
     */
    val OperationDocument: String
      get() = """
      query OfferIds(${'$'}input: OfferIdsInput!) { offerIds(input: ${'$'}input) }
      """.trimIndent()
  }
}
