/*
 * Serializable part record whose brand is read from the "partBrand" key; equality, hashing and
 * string form use only number, type and brand.
 */
package com.norravia.motors_parts_module.impl.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Part(
  var partNumber: String = "",
  val partType: String = "",
  @SerialName("partBrand") val brand: String = "",
) {
  var lang: String = "pl"
  var match: String = ""

  /**
   * True only when match equals the MATCH entry's value.
   */
  fun isMatch() = match ==  Match.Companion.MatchType.MATCH.value

  /**
   * lang and match are not checked here.
   */
  fun isEmpty() = partNumber.isEmpty() && partType.isEmpty() && brand.isEmpty()

  /**
   * Parts differing only in lang or match compare equal, matching hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Part) return false

    if (partNumber != other.partNumber) return false
    if (partType != other.partType) return false
    if (brand != other.brand) return false

    return true
  }

  override fun hashCode(): Int {
    var result = partNumber.hashCode()
    result = 31 * result + partType.hashCode()
    result = 31 * result + brand.hashCode()
    return result
  }

  override fun toString(): String {
    return "Part(partNumber=$partNumber, partType=$partType, brand=$brand)"
  }
}
