/*
 * Builds PelveTiaDetailsViewModel through AppComponent, with a SavedStateHandle holding the offer,
 * the selected application id and the ordered id list ["8002", "8001"], so page 0 is 8002 and page
 * 1 is 8001. Tests call onPageSelected to start loading, then poll pageStatesFlow with a
 * looper-draining await until the page they need is a PageState.Success. Rating tests read the
 * rate both from the page and from StubServerEmployerPanel. tearDown resets the panel and the
 * candidate-details data, so read marks and ratings don't carry over.
 */
package com.syletia.jobs.belnevex.candidate.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.injection.AppComponent
import app.injection.BaseApplication
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.candidate.ui.PelveTiaDetailsPresenter.PageState
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferStatus
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferTrackingParams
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
import stubserver.StubServerCandidateDetails
import stubserver.StubServerEmployerPanel
import org.junit.Assert.assertNotEquals

/**
 * The candidate details, their view model as the app builds it against the stand-in server: a page
 * shows the application's candidate and marks it read on the server; a rating reaches the server, and one
 * the server refuses shows the error.
 */
@RunWith(RobolectricTestRunner::class)
class PelveTiaDetailsViewModelTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    /**
     * Passed under "JobOffer" together with the application ids.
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
        StubServerCandidateDetails.reset()
    }

    /**
     * open("8001") puts the selection at index 1, the position of 8001 in JobApplicationsIds, and
     * the first test relies on that.
     */
    private fun open(selected: String): PelveTiaDetailsViewModel =
        AppComponent.ViewModelScope(
            component,
            SavedStateHandle(mapOf("JobOffer" to offer, "JobApplicationId" to selected, "JobApplicationsIds" to arrayListOf("8002", "8001"))),
        ).viewModels()[PelveTiaDetailsViewModel::class.java]!!() as PelveTiaDetailsViewModel

    /**
     * Up to 1500 rounds of draining the main looper, checking, and sleeping 10 ms: about 15
     * seconds before the test fails.
     */
    private fun await(done: () -> Boolean) {
        repeat(1500) {
            // Drains first, so posted main-thread work has run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    /**
     * The safe cast gives null for a page that is not yet a Success, and the awaits treat that as
     * not ready.
     */
    private fun page(viewModel: PelveTiaDetailsViewModel, index: Int) = viewModel.pageStatesFlow.value[index] as? PageState.Success

    @Test
    fun theSelectedApplicationShowsItsCandidateAndIsMarkedRead() {
        val viewModel = open("8001")
        // Selecting the current index starts loading; with open("8001") that index is 1.
        viewModel.onPageSelected(viewModel.currentIndexFlow.value)

        // Waits on isRead rather than on the page alone, so the mark-read step has finished before
        // the server's flag is checked below.
        await { page(viewModel, 1)?.details?.isRead == true }
        val details = page(viewModel, 1)!!.details
        assertEquals("Ana Costa", details.candidate.fullName)
        assertEquals("+351 912 345 678", details.candidate.phoneNumber)
        assertEquals(true, StubServerEmployerPanel.applications.first { it.id == "8001" }.read)
        // The neighbouring page is fetched too.
        await { page(viewModel, 0) != null }
        assertEquals("Rui Pereira", page(viewModel, 0)!!.details.candidate.fullName)
    }

    @Test
    fun aRatingReachesTheServerAndARefusedOneShowsTheError() {
        val viewModel = open("8002")
        var errors = 0
        // Each event collected from errorEventsChannel bumps errors.
        viewModel.viewModelScope.launch { viewModel.errorEventsChannel.collect { errors++ } }
        viewModel.onPageSelected(0)
        await { page(viewModel, 0) != null }

        // Rates page 0, which is application 8002.
        viewModel.onRateChanged(JobApplicationRate.NOT_OK)
        await { page(viewModel, 0)?.details?.rate == JobApplicationRate.NOT_OK }
        assertEquals("NOT_OK", StubServerEmployerPanel.applications.first { it.id == "8002" }.rate)

        // With 8002 gone from the server, the next rating is refused.
        StubServerEmployerPanel.applications.removeIf { it.id == "8002" }
        viewModel.onRateChanged(JobApplicationRate.OK)
        await { errors == 1 }
        // After the refusal the page still shows the earlier NOT_OK, not the OK that was
        // attempted.
        assertEquals(JobApplicationRate.NOT_OK, page(viewModel, 0)!!.details.rate)
    }

    @Test
    fun aRatingStaysWithItsCandidateWhenTheUserSwipesOn() {
        val viewModel = open("8002")
        viewModel.onPageSelected(0)
        await { page(viewModel, 0) != null && page(viewModel, 1) != null }

        viewModel.onRateChanged(JobApplicationRate.NOT_OK)
        // Swipes to page 1 right after rating, without waiting, so NOT_OK must still land on page
        // 0 (8002) and not on the page now current.
        viewModel.onPageSelected(1)
        await { page(viewModel, 0)?.details?.rate == JobApplicationRate.NOT_OK }
        assertNotEquals(JobApplicationRate.NOT_OK, page(viewModel, 1)!!.details.rate)
    }
}
