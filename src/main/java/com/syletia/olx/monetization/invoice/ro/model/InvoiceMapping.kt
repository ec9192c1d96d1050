package com.syletia.olx.monetization.invoice.ro.model

/**
 * Any value other than the two exact lowercase strings fails with IllegalStateException, which
 * aborts deserialization of the whole invoice.
 */
fun InvoiceType.Companion.decodeInvoiceType(typeRaw: String): InvoiceType =
    when (typeRaw) {
        "private" -> InvoiceType.PRIVATE
        "business" -> InvoiceType.BUSINESS
        else -> error("unknown invoice type")
    }

/**
 * Inverse of decodeInvoiceType; the strings must stay identical so a decoded type serializes back
 * unchanged.
 */
fun InvoiceType.invoiceTypeName(): String =
    when (this) {
        InvoiceType.PRIVATE -> "private"
        InvoiceType.BUSINESS -> "business"
    }

/**
 * A null or invalid company name becomes an empty string rather than null, so the field is always
 * present when sent.
 */
fun CompanyName?.buildValue(): String =
    if (this != null && isValid()) {
        // A null prefix, which isValid accepts when the prefixes list is empty, becomes an empty
        // string. Trim drops spaces left by an empty prefix, e.g.
        // "{prefix} {value}" with "" and "X" gives "X".
        metadata.template.replace("{prefix}", prefix.orEmpty()).replace("{value}", requireNotNull(value)).trim()
    } else {
        ""
    }

/**
 * Every placeholder is replaced even if the template lacks it; any null part that passed isValid's
 * empty-list rule becomes an empty string.
 */
fun RegistrationNo?.buildValue(): String =
    if (this != null && isValid()) {
        metadata.template
            .replace("{prefix1}", prefix1.orEmpty())
            .replace("{prefix2}", prefix2.orEmpty())
            .replace("{value}", requireNotNull(value))
            .replace("{postfix}", postfix.orEmpty())
            .trim()
    } else {
        ""
    }

fun VatNo?.buildValue(): String =
    if (this != null && isValid()) {
        metadata.template.replace("{prefix}", prefix.orEmpty()).replace("{value}", requireNotNull(value)).trim()
    } else {
        ""
    }

/**
 * Prefix is checked only against the allowed list; the value just has to be non-blank.
 */
fun CompanyName?.isValid(): Boolean =
    this != null && metadata.prefixes.isEmptyOrContains(prefix) && !value.isNullOrBlank()

fun RegistrationNo?.isValid(): Boolean =
    this != null &&
            metadata.prefixes1.isEmptyOrContains(prefix1) &&
            metadata.prefixes2.isEmptyOrContains(prefix2) &&
            !value.isNullOrBlank() &&
            metadata.postfixes.isEmptyOrContains(postfix)

fun VatNo?.isValid(): Boolean =
    this != null && metadata.prefixes.isEmptyOrContains(prefix) && !value.isNullOrBlank()

/**
 * Business invoices count only when the response metadata marked them validated.
 */
fun Invoice.isPrivateOrVatRegistered(): Boolean = type == InvoiceType.PRIVATE || validated

// An empty list accepts any value.
fun List<String>.isEmptyOrContains(element: String?): Boolean = isEmpty() || contains(element)
