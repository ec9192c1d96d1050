/*
 * Describes a GraphQL mutation that applies one B2CAction to a single ad. It returns the outcome
 * status, an optional message and, when present, activation details with payment data. Both
 * variables are optional, and serializeVariables passes this instance to AdActionTargetAdapter to
 * write them. adapter() wraps UpdateAdSelections with obj() to parse the response into Data, B2c,
 * UpdateAd, ActivateResult and PaymentData, each class matching one selection level in
 * OPERATION_DOCUMENT. Every nested class compares and hashes by value over all of its properties.
 */
package com.norravia.myads

import app.myads.adapter.AdActionTargetAdapter
import adapter.UpdateAdSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.B2CAction
import com.norravia.myads.type.UpdateAdsResultStatus
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * id and action are Apollo Optionals, so each can be absent as distinct from present but null;
 * both variables are declared nullable in the document.
 */
class UpdateAdMutation(
  val id: Optional<Int?>,
  val action: Optional<B2CAction?>
) : Mutation<UpdateAdMutation.Data> { 
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root field is named data, of type Mutation, and is the entry point for response parsing.
   */
  override fun rootField(): CompiledField =

      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()


  override fun adapter(): Adapter<Data> = UpdateAdSelections.obj()

  /**
   * The adapter gets the whole instance rather than the individual id and action values.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) { AdActionTargetAdapter.toJson(writer, customScalarAdapters, value = this) }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateAdMutation) return false

    if (id != other.id) return false
    if (action != other.action) return false
    return true
  }

  override fun hashCode(): Int {
    // The two fields fold as 31 * id.hashCode() + action.hashCode().
    var result = id.hashCode()
    result = 31 * result + action.hashCode()
    return result
  }

  override fun toString(): String = "UpdateAdMutation(id=$id, action=$action)"

  /**
   * Activation details of the update; code, duration and paymentData may each be null.
   */
  class ActivateResult(
    val code: String?,
    val duration: Int?,
    val paymentData: PaymentData?
  ) { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActivateResult) return false

      if (code != other.code) return false
      if (duration != other.duration) return false
      if (paymentData != other.paymentData) return false
      return true
    }

    override fun hashCode(): Int {
      var result = code?.hashCode() ?: 0
      // The parentheses are required: without them the elvis would bind to the whole sum, and Int
      // plus Int? does not type-check. Each null adds 0, so an ActivateResult with all three null
      // hashes to 0.
      result = 31 * result + (duration?.hashCode() ?: 0)
      result = 31 * result + (paymentData?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "ActivateResult(code=$code, duration=$duration, paymentData=$paymentData)"
    }
  }

  class B2c(
    val updateAd: UpdateAd?
  ) { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is B2c) return false

      if (updateAd != other.updateAd) return false
      return true
    }

    override fun hashCode(): Int {
      var result = updateAd?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "B2c(updateAd=$updateAd)"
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

  /**
   * packetId, adTitle and categoryPath are non-null while the other three may be null; hashCode
   * uses 0 only for the nullable ones.
   */
  class PaymentData(
    val packetId: String,
    val megaPacketId: String?,
    val adTitle: String,
    val categoryPath: String,
    val categoryRootId: String?,
    val zoneId: String?
  ) { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PaymentData) return false

      if (packetId != other.packetId) return false
      if (megaPacketId != other.megaPacketId) return false
      if (adTitle != other.adTitle) return false
      if (categoryPath != other.categoryPath) return false
      if (categoryRootId != other.categoryRootId) return false
      if (zoneId != other.zoneId) return false
      return true
    }

    override fun hashCode(): Int {
      // The six fields fold in declaration order, the same order equals checks them.
      var result = packetId.hashCode()
      result = 31 * result + (megaPacketId?.hashCode() ?: 0)
      result = 31 * result + adTitle.hashCode()
      result = 31 * result + categoryPath.hashCode()
      result = 31 * result + (categoryRootId?.hashCode() ?: 0)
      result = 31 * result + (zoneId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "PaymentData(packetId=$packetId, megaPacketId=$megaPacketId, adTitle=$adTitle, categoryPath=$categoryPath, categoryRootId=$categoryRootId, zoneId=$zoneId)"
    }
  }

  /**
   * status is the only required field of the result; message and activateResult are nullable.
   */
  class UpdateAd(
    val status: UpdateAdsResultStatus,
    val message: String?,
    val activateResult: ActivateResult?
  ) { 
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateAd) return false

      if (status != other.status) return false
      if (message != other.message) return false
      if (activateResult != other.activateResult) return false
      return true
    }

    override fun hashCode(): Int {
      // status is non-null and hashed directly, so only message and activateResult need the
      // null-to-0 rule.
      var result = status.hashCode()
      result = 31 * result + (message?.hashCode() ?: 0)
      result = 31 * result + (activateResult?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "UpdateAd(status=$status, message=$message, activateResult=$activateResult)"
    }
  }

  companion object {
    const val OPERATION_ID: String = "bd94af66c21ec746e08b4fad0877df850f4dc298b9caa0d0cb72f2aae7981803"

    /**
     * The variable is named id but is passed to the adId argument, so the Kotlin property follows
     * the variable name, not the argument name.
     */
    val OPERATION_DOCUMENT: String
      get() = """mutation UpdateAd(${'$'}id: Int, ${'$'}action: B2CAction) { b2c { updateAd(adId: ${'$'}id, action: ${'$'}action) { status message activateResult { code duration paymentData { packetId megaPacketId adTitle categoryPath categoryRootId zoneId } } } } }"""

    const val OPERATION_NAME: String = "UpdateAd"
  }
}
