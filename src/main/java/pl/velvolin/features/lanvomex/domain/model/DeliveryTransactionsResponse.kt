/*
 * Deserialized delivery transactions: the entity list plus integer total and pending counts.
 */
package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryTransactionsResponse(
        val total: Int,
        val pending: Int,
        val entities: List<Transaction>)
