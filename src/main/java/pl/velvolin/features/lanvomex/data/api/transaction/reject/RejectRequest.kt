/*
 * Serializable payload of two mutable, non-null strings: a reason and a subject.
 */
package pl.velvolin.features.lanvomex.data.api.transaction.reject

import kotlinx.serialization.Serializable

@Serializable
data class RejectRequest(
    var reason: String,
    var subject: String
)
