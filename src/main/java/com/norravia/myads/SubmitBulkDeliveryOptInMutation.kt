/*
 * Describes a GraphQL mutation that sends a single DeliveryOptInRequestInput and gets back the id
 * of the created delivery opt-in. The request is the only variable, and serializeVariables
 * delegates writing it to RequestInputAdapter along with this instance. adapter() returns
 * CsvApiAdapter wrapped by obj(), which builds the Data, Csvapi and DeliveryOptIn chain from the
 * response. The companion constants back id(), name() and document().
 */
package com.norravia.myads

import com.apollographql.apollo3.api.json.JsonWriter

import app.myads.adapter.CsvApiAdapter
import app.myads.adapter.RequestInputAdapter
import app.myads.bulk.DeliveryOptInRequestInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

/**
 * request is non-null, matching the required DeliveryOptInRequestInput! variable, so no Optional
 * wrapper is used.
 */
class SubmitBulkDeliveryOptInMutation(
  val request: DeliveryOptInRequestInput
) : Mutation<SubmitBulkDeliveryOptInMutation.Data> { 
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = CsvApiAdapter.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing variables is fully delegated; the adapter receives this mutation rather than the
    // request value alone.
    RequestInputAdapter.toJson(writer, customScalarAdapters, value = this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitBulkDeliveryOptInMutation) return false

    if (request != other.request) return false
    return true
  }

  /**
   * With one property the hash is just request's hash, consistent with equals comparing only
   * request.
   */
  override fun hashCode(): Int =
    request.hashCode()

  override fun toString(): String = "SubmitBulkDeliveryOptInMutation(request=$request)"

  class Csvapi(
    val deliveryOptIn: DeliveryOptIn?
  ) { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Csvapi) return false

      if (deliveryOptIn != other.deliveryOptIn) return false
      return true
    }

    override fun hashCode(): Int {
      // A null deliveryOptIn maps to 0, so a Csvapi without a result, like a Data without csvapi,
      // hashes to 0.
      var result = deliveryOptIn?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "Csvapi(deliveryOptIn=$deliveryOptIn)"
    }
  }

  /**
   * id is the only selected field and is non-null, unlike the nullable wrappers above it.
   */
  class DeliveryOptIn(
    val id: String
  ) { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DeliveryOptIn) return false

      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      return result
    }

    override fun toString(): String {
      return "DeliveryOptIn(id=$id)"
    }
  }

  class Data(
    val csvapi: Csvapi?
  ) : Mutation.Data { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (csvapi != other.csvapi) return false
      return true
    }

    override fun hashCode(): Int {
      var result = csvapi?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "Data(csvapi=$csvapi)"
    }
  }

  companion object {
    const val OPERATION_ID: String = "dc1304acd2cae114d34edbe4e700ebac4413f9acc104a65c1b8db75aaec679f3"

    val OPERATION_DOCUMENT: String
      get() = """mutation SubmitBulkDeliveryOptIn(${'$'}request: DeliveryOptInRequestInput!) { csvapi { deliveryOptIn(request: ${'$'}request) { id } } }"""

    const val OPERATION_NAME: String = "SubmitBulkDeliveryOptIn"
  }
}
