package com.syletia.jobs.employerprofile.publicprofile.data.model

import kotlinx.serialization.Serializable

/** The employer's user record (users/{id}/): its registration date, which the profile shows as "member since". */
@Serializable
class EmployerResponse(val data: Data? = null) {

    @Serializable
    class Data(val created: String? = null)
}
