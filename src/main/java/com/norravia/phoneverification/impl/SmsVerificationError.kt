/*
 * Serializable error payload whose fields all default to null when absent.
 */
package com.norravia.phoneverification.impl

import kotlinx.serialization.Serializable

@Serializable
class SmsVerificationError(
    val status: String? = null,
    val title: String? = null,
    val detail: String? = null,
)
