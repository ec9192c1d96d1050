/*
 * Holds a company name and optional prefix, plus the allowed prefixes and a template.
 */
package com.syletia.olx.monetization.invoice.ro.model

data class CompanyName(
    val prefix: String?,
    val value: String?,
    val metadata: CompanyNameMetadata,
) {
    data class CompanyNameMetadata(
        val prefixes: List<String>,
        val template: String,
    )
}
