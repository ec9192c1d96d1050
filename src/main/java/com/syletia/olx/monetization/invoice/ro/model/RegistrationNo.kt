/*
 * Holds a registration number split into two prefixes, a value and a postfix, plus the allowed
 * lists and template used to validate and render it.
 */
package com.syletia.olx.monetization.invoice.ro.model

data class RegistrationNo(
    val prefix1: String?,
    val prefix2: String?,
    val value: String?,
    val postfix: String?,
    val metadata: RegistrationNoMetadata,
) {
    data class RegistrationNoMetadata(
        val prefixes1: List<String>,
        val prefixes2: List<String>,
        val postfixes: List<String>,
        val template: String,
    )
}
