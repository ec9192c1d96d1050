package com.syletia.jobs.employerprofile.gdpr.data.model

import kotlinx.serialization.Serializable

/** The GDPR clause of one job offer from posting/components/{adId} (written from GdprApi, its caller). */
@Serializable
data class JobOfferGdprResponse(val clause: String? = null)
