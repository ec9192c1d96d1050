/*
 * A candidate on an application; only name and email must be passed.
 */
package com.syletia.jobs.belnevex.shared.applications.domain.model

data class JobApplicationCandidate(
    val id: String? = null,
    val name: String?,
    val email: String?,
    val photoUrl: String? = null
)
