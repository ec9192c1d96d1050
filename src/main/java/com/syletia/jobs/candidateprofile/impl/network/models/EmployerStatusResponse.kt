/*
 * Decodes employer status; absent fields fall back to false and zero rather than failing.
 */
package com.syletia.jobs.candidateprofile.impl.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class EmployerStatusResponse(
    val isEmployer: Boolean = false,
    val newApplicationsCount: Int = 0,
)
