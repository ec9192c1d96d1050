package com.syletia.jobs.employerprofile.publicprofile.data.model

import kotlinx.serialization.Serializable

/** The employer's user record (users/{id}/); nothing reads its fields yet. */
@Serializable
class EmployerResponse
