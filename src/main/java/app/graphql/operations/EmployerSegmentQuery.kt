/*
 * Describes a GraphQL query with no parameters that reads the employer segment back as an
 * EmployerSegment value. With no variables, instances carry no state, so equality is defined by
 * class alone. Replies go through the data adapter into Data, which wraps GetEmployerSegment.
 */
package app.graphql.operations

import adapter.EmployerSegmentQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.belnevex.shared.apollo.type.EmployerSegment

class EmployerSegmentQuery : Query<EmployerSegmentQuery.Data> {
  override fun document(): String = Companion.document()

  override fun id(): String = "69269dae477de1fff8e1cd2fa81a151ffeba5fc13180abc70851b1f2140ed710"

  override fun name(): String = "EmployerSegment"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  override fun adapter(): Adapter<Data> =
    EmployerSegmentQueryDataAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Compares exact runtime classes, so any two instances are equal, while an instance of a
   * subclass is not.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == EmployerSegmentQuery::class

  /**
   * Hashing the class gives every instance the same hash, which keeps hashCode consistent with
   * equals.
   */
  override fun hashCode(): Int = EmployerSegmentQuery::class.hashCode()

  companion object {
    fun document(): String =
        "query EmployerSegment { getEmployerSegment { employerSegment } }"
  }

  data class Data(
    val getEmployerSegment: GetEmployerSegment,
  ) : Query.Data

  data class GetEmployerSegment(
    val employerSegment: EmployerSegment,
  )
}
