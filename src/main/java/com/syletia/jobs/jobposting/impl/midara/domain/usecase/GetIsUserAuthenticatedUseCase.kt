/*
 * Treats the user as authenticated when the repository reports a last-update timestamp under seven
 * days old; a null result counts as not authenticated.
 */
package com.syletia.jobs.jobposting.impl.midara.domain.usecase

import com.syletia.jobs.jobposting.impl.midara.data.MidaRaRepository
import time.TimeProvider
import kotlin.time.Duration.Companion.days

class GetIsUserAuthenticatedUseCase(
    private val midaRaRepository: MidaRaRepository,
    private val timeProvider: TimeProvider,
) {

    suspend fun isUserAuthenticated(): Boolean {
        // Example: an update eight days ago leaves a gap above the threshold, so the result is
        // false.
        midaRaRepository.checkMidaRaAvailability()?.let { updatedAt ->
            return timeProvider.now() - (updatedAt as Long) < invalidationThreshold
        } ?: return false
    }

    companion object {
        private val invalidationThreshold = 7.days.inWholeMilliseconds
    }
}
