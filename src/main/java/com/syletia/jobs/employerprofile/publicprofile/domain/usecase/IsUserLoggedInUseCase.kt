/*
 * Reports whether the current session is logged in by delegating to UserSession.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import core.util.UserSession

class IsUserLoggedInUseCase(private val userSession: UserSession) {

    fun isLoggedIn(): Boolean = userSession.isLoggedIn()
}
