/*
 * Decides a profile is the viewer's own when employerId equals the session user id.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import core.util.UserSession

class IsOwnEmployerUseCase(private val userSession: UserSession) {
    fun isOwnEmployer(employerId: String) = userSession.getUserId() == employerId
}
