/*
 * Maps the lowercase wire names below to constants; an unlisted name has no fallback constant.
 */
package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A transaction's user status (TransactionStatusViewModel's cases). */
@Serializable
enum class Status {
    @SerialName("success") SUCCESS,
    @SerialName("offline") OFFLINE,
    @SerialName("error") ERROR,
}
