package com.syletia.jobs.employerprofile.gdpr.data.model

import kotlinx.serialization.Serializable

/** The employer's default GDPR clause from posting/settings (written from GdprApi, its caller); null when none is saved. */
@Serializable
data class EmployerGdprResponse(val clause: String? = null)
