/*
 * Gives the session user id, or an empty string when none.
 */
package com.syletia.jobs.jobposting.impl.midara.domain.usecase

import core.util.UserSession

class UserIdUseCase(
    private val userSession: UserSession,
) {
    fun userId(): String = userSession.getUserId().orEmpty()
}
