/*
 * Describes one GraphQL mutation that submits a bulk action over ads and reads back the id of the
 * resulting bulk action. The constructor arguments are the operation variables. serializeVariables
 * hands the whole instance to SubmitBulkActionSelections to write them. adapter() supplies the
 * object adapter that parses the response into the nested Data, B2c, BulkActions and
 * ExecuteBulkActions classes, one per level of the selection set in OPERATION_DOCUMENT. id(),
 * name() and document() only return the companion constants. Value equality over all five
 * variables makes two instances built from the same inputs compare equal.
 */
package com.norravia.myads

import com.apollographql.apollo3.api.json.JsonWriter

import app.myads.adapter.B2cBulkActionsAdapter
import app.myads.adapter.SubmitBulkActionSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.AdBulkActionType
import com.norravia.myads.type.B2CAdStatus

/**
 * adIds and executeOneByOne are Apollo Optionals, which can be absent as distinct from present but
 * null; they match the two variables declared without ! in the document, while the other three are
 * required there and are plain values here.
 */
class SubmitBulkActionMutation(
  val selectAll: Boolean,
  val adIds: Optional<List<String>?>,
  val actionType: AdBulkActionType,
  val status: B2CAdStatus,
  val executeOneByOne: Optional<Boolean?>
) : Mutation<SubmitBulkActionMutation.Data> { 
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Response parsing goes through this adapter, wrapped by obj() as an object adapter, and its
   * output is the Data type declared below.
   */
  override fun adapter(): Adapter<Data> = B2cBulkActionsAdapter.obj()

  /**
   * The root is a field named data of the Mutation type, the top of the response tree parsed for
   * this operation.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole mutation is passed rather than single values, so the selections object has access
    // to every variable property.
    SubmitBulkActionSelections.toJson(writer, customScalarAdapters, value = this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitBulkActionMutation) return false

    // Every constructor property is compared, and the same five feed hashCode, so equal mutations
    // always hash alike.
    if (selectAll != other.selectAll) return false
    if (adIds != other.adIds) return false
    if (actionType != other.actionType) return false
    if (status != other.status) return false
    if (executeOneByOne != other.executeOneByOne) return false
    return true
  }

  override fun hashCode(): Int {
    // A 31-multiplier fold: with five fields the first hash is multiplied by 31 four times, and
    // Int overflow wraps silently.
    var result = selectAll.hashCode()
    result = 31 * result + adIds.hashCode()
    result = 31 * result + actionType.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + executeOneByOne.hashCode()
    return result
  }

  override fun toString(): String {
    return "SubmitBulkActionMutation(selectAll=$selectAll, adIds=$adIds, actionType=$actionType, status=$status, executeOneByOne=$executeOneByOne)"
  }

  class B2c(
    val bulkActions: BulkActions?
  ) { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is B2c) return false

      if (bulkActions != other.bulkActions) return false
      return true
    }

    override fun hashCode(): Int {
      // A null bulkActions contributes 0, so B2c(null).hashCode() is 0; BulkActions and Data treat
      // their nullable fields the same way.
      var result = bulkActions?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "B2c(bulkActions=$bulkActions)"
    }
  }

  class BulkActions(
    val executeBulkActions: ExecuteBulkActions?
  ) { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BulkActions) return false

      if (executeBulkActions != other.executeBulkActions) return false
      return true
    }

    override fun hashCode(): Int {
      var result = executeBulkActions?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "BulkActions(executeBulkActions=$executeBulkActions)"
    }
  }

  /**
   * The leaf of the response: id is non-null here, unlike every wrapper above it.
   */
  class ExecuteBulkActions(
    val id: String
  ) { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ExecuteBulkActions) return false

      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      return result
    }

    override fun toString(): String {
      return "ExecuteBulkActions(id=$id)"
    }
  }

  class Data(
    val b2c: B2c?
  ) : Mutation.Data { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (b2c != other.b2c) return false
      return true
    }

    override fun hashCode(): Int {
      var result = b2c?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "Data(b2c=$b2c)"
    }
  }

  companion object {
    /**
     * id() returns this value unchanged.
     */
    const val OPERATION_ID: String = "8eba752ab601812e6b7f968616165c7e30eefa8b70793fbc3c1c083785c122b9"

    /**
     * A getter rather than a const, so the string is built on each read; each ${'$'} puts a
     * literal dollar sign into the raw string, which has no escape sequences.
     */
    val OPERATION_DOCUMENT: String
      get() = """mutation SubmitBulkAction(${'$'}selectAll: Boolean!, ${'$'}adIds: [String!], ${'$'}actionType: AdBulkActionType!, ${'$'}status: B2CAdStatus!, ${'$'}executeOneByOne: Boolean) { b2c { bulkActions { executeBulkActions(selectAll: ${'$'}selectAll, adIds: ${'$'}adIds, actionType: ${'$'}actionType, status: ${'$'}status, executeOneByOne: ${'$'}executeOneByOne) { id } } } }"""

    const val OPERATION_NAME: String = "SubmitBulkAction"
  }
}
