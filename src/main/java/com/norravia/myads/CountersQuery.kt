/*
 * Wraps the Counters GraphQL query, which takes no variables and returns a count per ad status.
 * Apollo takes the text from document(), writes nothing for variables, and decodes the response
 * through B2cWrapperAdapter into Data, B2c and a nullable list of AdCounter status and count
 * pairs.
 */
package com.norravia.myads

import app.myads.adapter.B2cWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.B2CAdStatus
import com.apollographql.apollo3.api.json.JsonWriter

class CountersQuery : Query<CountersQuery.Data> {
  override fun document(): String = document

  override fun name(): String = "Counters"

  override fun id(): String = "6ac79fa987f15ba3d0b631bff65d05fda91a5056a460feae97b7acdcb0a62e4c"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables.
  }

  override fun adapter(): Adapter<Data> = B2cWrapperAdapter.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * With no fields, every CountersQuery instance describes the same request, so equality is
   * decided by class alone. hashCode below uses the class hash so that all equal instances share
   * one hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == CountersQuery::class

  override fun hashCode(): Int = CountersQuery::class.hashCode()

  companion object {
    /**
     * The operation definition.
     */
    val document: String
      get() = "query Counters { b2c { adCounters { status count } } }"
  }

  data class AdCounter(
    val status: B2CAdStatus,
    val count: Int,
  )

  data class B2c(
    val adCounters: List<AdCounter>?,
  )

  data class Data(
    val b2c: B2c?,
  ): Query.Data
}
