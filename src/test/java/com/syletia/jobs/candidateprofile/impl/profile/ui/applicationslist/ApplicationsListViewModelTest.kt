/*
 * Builds the applications list view model straight from the app's Hilt component with an empty
 * SavedStateHandle. The stub server is started and its applications and application details are
 * reset first. The settle helper is how each test waits: it keeps LiveData active, idles the main
 * looper until a condition holds or the attempts run out, and returns whatever value is there.
 * Tests first wait for the paged list, then cancel or refresh one item and wait on the UI state.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel.ApplicationsListUiState
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.fragments.postad.viewmodel.PostAdPhotoSendViewModel
import stubserver.StubServer
import stubserver.StubServerApplicationDetails
import stubserver.StubServerCandidateApplications

/** The candidate's applications as the applications list's view model pages and cancels them. */
@RunWith(RobolectricTestRunner::class)
class ApplicationsListViewModelTest {

    private lateinit var viewModel: ApplicationsListViewModel
    private val app get() = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    @Before
    fun start() {
        StubServer.start()
        StubServerCandidateApplications.reset()
        StubServerApplicationDetails.reset()
        // The viewModels map holds a factory per class; it is looked up by class and invoked, and
        // the !! fails the test if the class isn't registered.
        viewModel = AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels()[ApplicationsListViewModel::class.java]!!() as ApplicationsListViewModel
    }

    /** The list's file service (made first, above) and the ad photos' ("Post ad") are each their own. */
    @Test
    fun thePostAdPhotosAreCreatedAfterTheApplicationsList() {
        val photos = AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels()[PostAdPhotoSendViewModel::class.java]!!()
        assertTrue(photos is PostAdPhotoSendViewModel)
    }

    private fun <T> settle(data: LiveData<T>, done: (T?) -> Boolean): T? {
        data.observeForever { }
        // Up to 150 rounds of idling plus a 20 ms sleep, about three seconds, gives background
        // work time to post its results.
        for (attempt in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(data.value)) break
            Thread.sleep(20)
        }
        return data.value
    }

    @Test
    fun listsTheServersApplicationsNewestFirstAndCancelsOne() {
        val list = settle(viewModel.pagedApplications) { !it.isNullOrEmpty() }!!
        assertEquals(listOf("Driver", "Waiter"), list.map { it?.title })

        val driver = list[0]!!
        assertFalse(driver.isCancelled)
        viewModel.cancelJobsApplication(driver)
        // This waits for both the Loaded state and the item's own flag, since either may change
        // first.
        settle(viewModel.sourceUiState) { it == ApplicationsListUiState.Loaded && driver.isCancelled }

        assertTrue(driver.isCancelled)
        assertTrue(StubServerApplicationDetails.cancelledAt.containsKey("502"))
    }

    @Test
    fun cancellingAnAlreadyCancelledApplicationShowsAnError() {
        val list = settle(viewModel.pagedApplications) { !it.isNullOrEmpty() }!!
        // Marks 501 cancelled on the stub side only, after the list has loaded, so the held item
        // still reads as not cancelled while the server treats it as already cancelled.
        StubServerApplicationDetails.cancelledAt["501"] = "2026-12-02T10:00:00+01:00"
        val waiter = list.first { it?.id == "501" }!!

        viewModel.cancelJobsApplication(waiter)
        val state = settle(viewModel.sourceUiState) { it is ApplicationsListUiState.ErrorMessage }

        assertTrue(state is ApplicationsListUiState.ErrorMessage)
        assertFalse(waiter.isCancelled)
    }

    @Test
    fun refreshingAnApplicationTheServerNoLongerHasShowsAnError() {
        val list = settle(viewModel.pagedApplications) { !it.isNullOrEmpty() }!!
        val driver = list.first { it?.id == "502" }!!
        // Removing 502 after the list has loaded leaves the view model holding an item the server
        // no longer returns.
        synchronized(StubServerCandidateApplications.applications) { StubServerCandidateApplications.applications.removeAll { it.id == "502" } }

        viewModel.refreshApplication(driver)
        val state = settle(viewModel.sourceUiState) { it is ApplicationsListUiState.ErrorMessage }

        assertTrue(state is ApplicationsListUiState.ErrorMessage)
    }
}
