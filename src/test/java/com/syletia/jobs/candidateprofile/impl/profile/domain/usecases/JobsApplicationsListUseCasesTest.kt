/*
 * Exercises JobsApplicationsListUseCases from the app component against StubServer. It reads an
 * application, cancels it and reads the cancellation back, then cancels another application twice.
 * start resets both application servers before each test so earlier cancellations do not carry
 * over.
 */
package com.syletia.jobs.candidateprofile.impl.profile.domain.usecases

import app.injection.AppComponent
import app.injection.parts.jobsApplicationsListUseCases
import app.state.UiState
import com.syletia.jobs.candidateprofile.impl.CancelApplicationMutation
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerApplicationDetails
import stubserver.StubServerCandidateApplications

/** The candidate's applications as the applications list's use cases read and cancel them. */
@RunWith(RobolectricTestRunner::class)
class JobsApplicationsListUseCasesTest {

    /**
     * Set in start from the app's dependency graph.
     */
    private lateinit var useCases: JobsApplicationsListUseCases

    @Before
    fun start() {
        StubServer.start()
        StubServerCandidateApplications.reset()
        StubServerApplicationDetails.reset()
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        useCases = app.jobsApplicationsListUseCases()
    }

    @Test
    fun cancellingAnApplicationReachesTheServer() = runBlocking {
        // getOrThrow rethrows a failed read, and the !! then requires the application to exist.
        val before = useCases.getJobsApplication("501").getOrThrow().candidateProfile?.application!!
        assertEquals("Waiter", before.ad?.title)
        assertFalse(before.isCancelled)

        // A successful cancel comes back as DataState holding the mutation's data; the cast fails
        // the test on any other state.
        val result = useCases.cancelJobsApplication("501") as UiState.DataState
        val cancelled = (result.data as CancelApplicationMutation.Data).candidateProfile?.cancelApplication!!
        assertTrue(cancelled.isCancelled)
        // StubServerApplicationDetails recorded a cancellation time for this id.
        assertTrue(StubServerApplicationDetails.cancelledAt.containsKey("501"))

        val after = useCases.getJobsApplication("501").getOrThrow().candidateProfile?.application!!
        assertTrue(after.isCancelled)
        // The time read back equals the one the mutation returned, so the read reflects the
        // server's record.
        assertEquals(cancelled.cancelledAt, after.cancelledAt)
    }

    @Test
    fun anApplicationCancelledTwiceGetsNoData() = runBlocking {
        useCases.cancelJobsApplication("502")
        // A second cancel of the same id yields EmptyState instead of data.
        assertEquals(UiState.EmptyState, useCases.cancelJobsApplication("502"))
        // An unknown id reads as a success with no application, not as an error.
        assertNull(useCases.getJobsApplication("999").getOrThrow().candidateProfile?.application)
    }
}
