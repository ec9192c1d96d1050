/*
 * Serializable payload pairing a nullable card identifier with a nested sender name.
 */
package pl.velvolin.features.lanvomex.data.api.transaction.confirm

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmRequest(
    val cardId: String?,
    val sender: Sender
) {
    /**
     * Needs its own annotation, because the outer class can only be serialized if this embedded
     * type can.
     */
    @Serializable
    data class Sender(
        val firstName: String,
        val lastName: String,
        val patronymic: String
    )
}
