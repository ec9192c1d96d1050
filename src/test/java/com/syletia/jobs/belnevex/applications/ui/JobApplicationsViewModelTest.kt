/*
 * Builds JobApplicationsViewModel through AppComponent's view-model factory, with a
 * SavedStateHandle carrying offer 7001, and drives it against StubServer's employer panel data.
 * Tests wait by polling a condition through await. tearDown drains the main looper and resets
 * StubServerEmployerPanel, so a deletion or removal made in one test does not reach the next. The
 * tests cover the first list order, a deletion followed by a refused one, and a filter change
 * followed by a reload.
 */
package com.syletia.jobs.belnevex.applications.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferStatus
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferTrackingParams
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerEmployerPanel
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterStatus

/**
 * The applications to one offer, their view model as the app builds it against the stand-in
 * server: the list holds the offer's applications, newest first; a deletion reaches the server, and
 * one the server refuses shows the error.
 */
@RunWith(RobolectricTestRunner::class)
class JobApplicationsViewModelTest {

    /**
     * A getter, so the application's component is looked up on every access.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    /**
     * Passed to the view model under the "JobOffer" key; its id 7001 selects which of the panel's
     * applications the list loads.
     */
    private val offer = JobOffer(
        "7001", "Warehouse operator", "2027-01-31", "Lisbon", null, JobOfferStatus.ACTIVE, false,
        JobOfferTrackingParams(7001, 1, "Jobs", 2, "Logistics", 2, null, "Lisbon"),
    )

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        StubServerEmployerPanel.reset()
    }

    /**
     * Looks up the factory registered for JobApplicationsViewModel in the scope's map and invokes
     * it; the !! fails the test at once if no factory is registered.
     */
    private fun open(): JobApplicationsViewModel =
        AppComponent.ViewModelScope(component, SavedStateHandle(mapOf("JobOffer" to offer)))
            .viewModels()[JobApplicationsViewModel::class.java]!!() as JobApplicationsViewModel

    private fun await(done: () -> Boolean) {
        // Returns as soon as StartApp.waitUntil reports the condition met; otherwise the test
        // fails with this generic assertion error.
        if (StartApp.waitUntil(Duration.ZERO, done)) return
        throw AssertionError("not reached")
    }

    @Test
    fun listsTheOffersApplicationsNewestFirst() {
        val viewModel = open()
        var loaded = false
        // first() suspends until uiStateFlow emits once, so loaded turns true only after the first
        // state is out.
        viewModel.viewModelScope.launch { viewModel.uiStateFlow.first(); loaded = true }
        await { loaded }
        // The panel holds 8001 and 8002 for offer 7001; the expected order puts 8002 first.
        assertEquals(listOf("8002", "8001"), viewModel.currentApplicationIds())
    }

    @Test
    fun aDeletionReachesTheServerAndARefusedOneShowsTheError() {
        val viewModel = open()
        var errors = 0
        // Each value collected from summaryState bumps errors; the test later expects exactly one,
        // from the refused deletion.
        viewModel.viewModelScope.launch { viewModel.summaryState.collect { errors++ } }
        // Drains the main looper so the collector is running before the first click.
        shadowOf(Looper.getMainLooper()).idle()

        // The check below reads the server's list, not the view model's, so it shows that the
        // deletion actually reached the server.
        viewModel.onApplicationClick("8001")
        await { StubServerEmployerPanel.applications.none { it.id == "8001" } }
        // 9999 is not among the panel's applications, so the server refuses this deletion.
        viewModel.onApplicationClick("9999")
        await { errors == 1 }
    }

    @Test
    fun appliedFiltersRunANewQuery() {
        val viewModel = open()
        // Collects uiStateFlow for the rest of the test; the waits read the list through
        // currentApplicationIds.
        viewModel.viewModelScope.launch { viewModel.uiStateFlow.collect {} }
        await { viewModel.currentApplicationIds() == listOf("8002", "8001") }

        // With 8001 removed on the server, a fresh query can only return 8002. The expected
        // one-item list therefore shows that a new request was made, not that the old list was
        // narrowed.
        StubServerEmployerPanel.applications.removeIf { it.id == "8001" }
        viewModel.setStatusFilter(JobApplicationFilterStatus.FOR_CONTACT)
        // The filter is set first and the load is started after it; the wait begins only once both
        // calls have been made.
        viewModel.loadApplications()
        await { viewModel.currentApplicationIds() == listOf("8002") }
    }
}
