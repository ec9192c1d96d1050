/*
 * Serializable payload that nests PayParams under params and PurchaseData under data.
 */
package pl.velvolin.features.lanvomex.data.uapay.purchase

import kotlinx.serialization.Serializable

@Serializable
data class PayRequest(
    val params: PayParams,
    val data: PurchaseData
)
