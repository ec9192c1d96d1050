/*
 * Holds a VAT number as prefix and value, plus the allowed prefixes and the rendering template.
 */
package com.syletia.olx.monetization.invoice.ro.model

data class VatNo(
    val prefix: String?,
    val value: String?,
    val metadata: VatNoMetadata,
) {
    data class VatNoMetadata(
        val prefixes: List<String>,
        val template: String,
    )
}
