/*
 * Wraps the CategoryCounters GraphQL query, which asks for the type of each category ads counter,
 * optionally filtered by ad status. CategoryCountersVariablesAdapter writes the status variable,
 * and B2cCountersAdapter decodes the response into Data, where b2c and categoryAdsCounters may
 * each be null.
 */
package com.norravia.myads

import app.myads.adapter.B2cCountersAdapter
import adapter.CategoryCountersVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.B2CAdStatus
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * status has no default, so callers must pass Optional.Absent explicitly to leave the filter
 * unset. The operation declares it as a nullable B2CAdStatus, without !.
 */
data class CategoryCountersQuery(
    val status: Optional<B2CAdStatus?>
): Query<CategoryCountersQuery.Data> {
  override fun document(): String = document

  override fun name(): String = "CategoryCounters"

  override fun id(): String = "9f389fb0cf7a8113f4ed10123e8508012dda8c5fe0faba25dd5ddafe5dd1013c"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CategoryCountersVariablesAdapter.writeValue(writer, customScalarAdapters, this)
  }

  /**
   * The root field is named data and has type Query, the top-level object the adapter reads from
   * the response.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = B2cCountersAdapter.obj(false)

  companion object {
    /**
     * The operation definition.
     */
    val document: String
      get() = "query CategoryCounters(\$status: B2CAdStatus) { b2c { categoryAdsCounters(status: \$status) { type } } }"
  }

  data class CategoryAdsCounter(
    val type: String,
  )

  data class B2c(
    val categoryAdsCounters: List<CategoryAdsCounter>?,
  )

  data class Data(
    val b2c: B2c?,
  ): Query.Data
}
