/*
 * Serializable pairing of an employer identifier with its GDPR details.
 */
package com.syletia.jobs.employerprofile.gdpr.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class GdprData(
    val employerUuid: String,
    val gdpr: GdprDetails
)
