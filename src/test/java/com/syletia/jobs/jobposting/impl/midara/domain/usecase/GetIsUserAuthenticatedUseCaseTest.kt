/*
 * Runs the use case with a repository that returns a fixed authorisation time and a clock fixed at
 * now. It checks the boundary: six days old still counts as authenticated, exactly seven days old
 * does not, and no recorded authorisation does not.
 */
package com.syletia.jobs.jobposting.impl.midara.domain.usecase

import com.syletia.jobs.jobposting.impl.midara.data.MidaRaRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import time.TimeProvider

/** The job posting gate asks again once the last authorisation is a week old. */
class GetIsUserAuthenticatedUseCaseTest {

    /**
     * 24 × 60 × 60 gives 86,400 as Int, and × 1000L makes 86,400,000 a Long, so now minus n days
     * stays Long.
     */
    private val day = 24 * 60 * 60 * 1000L
    private val now = 1_700_000_000_000L

    private fun authenticated(authorisedAt: Long?): Boolean {
        // Only checkMidaRaAvailability feeds the result. requestMidaRa does nothing here.
        val repository = object : MidaRaRepository {
            override suspend fun checkMidaRaAvailability(): Long? = authorisedAt
            override suspend fun requestMidaRa() = Unit
        }
        val clock = object : TimeProvider() {
            override fun currentTimeMillis() = now
        }
        // runBlocking lets the plain test call the suspend isUserAuthenticated.
        return runBlocking { GetIsUserAuthenticatedUseCase(repository, clock).isUserAuthenticated() }
    }

    @Test
    fun anAuthorisationHoldsForLessThanSevenDays() {
        assertEquals(true, authenticated(now - 6 * day))
        assertEquals(false, authenticated(now - 7 * day))
        assertEquals(false, authenticated(null))
    }
}
