/*
 * Serializable request body carrying product entries as string maps, a provider, optional promo
 * points under the key "promo", and a callback nested under "return" whose URL goes under
 * "url_template". IntentUrl is a plain helper that formats an Android intent URI string.
 */
package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TransactionRequest(
    val products: List<Map<String, String>>,
    val provider: String,
    @SerialName("promo") val promoPoints: Double? = null,
    @SerialName("return") val callback: Callback

) {

    @Serializable
    class Callback(
        @SerialName("url_template") val url: String
    ) {
        class IntentUrl(
            val host: String,
            val packageName: String,
            val scheme: String,
            val discountVisible: Boolean,
        ) {
            fun toIntentUrl(): String {
                return "intent://$host/?transaction_id=[TRANSACTION_ID]&discount_visible=$discountVisible" +
                    "#Intent;package=$packageName;scheme=$scheme;end;"
            }
        }
    }
}
