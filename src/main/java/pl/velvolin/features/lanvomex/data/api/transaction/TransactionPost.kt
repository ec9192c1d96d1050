/*
 * Serializable request body with an optional recipient and quantity, both null unless set.
 */
package pl.velvolin.features.lanvomex.data.api.transaction

import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.data.api.Recipient

@Serializable
class TransactionPost(
    val recipient: Recipient? = null,
    val quantity: Int? = null,
)
