/*
 * Serializable GDPR clause text together with its saveAsDefault flag.
 */
package com.syletia.jobs.employerprofile.gdpr.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class GdprDetails(
    val clause: String,
    val saveAsDefault: Boolean
)
