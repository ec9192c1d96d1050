/*
 * Exposes the session's user id, which the survey links append as a parameter.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import core.util.UserSession

class GetUserIdUseCase(private val userSession: UserSession) {
    fun getUserId(): String = userSession.getUserId()
}
