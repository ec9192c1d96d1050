/*
 * Builds JobOffersViewModel through AppComponent with an empty SavedStateHandle and reads its
 * flows inside runBlocking, against StubServer's employer panel seed offers. offersCountState is
 * read with first { it != null } under a 10-second timeout, so a null counts as not ready.
 * loadingState is read with a plain first() after each step.
 */
package com.syletia.jobs.belnevex.offers.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.BaseApplication
import com.syletia.jobs.belnevex.shared.offers.ui.model.JobOfferFilterStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

/**
 * The offers list, its view model as the app builds it against the stand-in server: the
 * filters sheet counts the offers its draft filters find, and only applied sheet filters (not a
 * typed search) mark the list as filtered.
 */
@RunWith(RobolectricTestRunner::class)
class JobOffersViewModelTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        StubServerEmployerPanel.reset()
    }

    private fun open(): JobOffersViewModel =
        AppComponent.ViewModelScope(component, SavedStateHandle())
            .viewModels()[JobOffersViewModel::class.java]!!() as JobOffersViewModel

    @Test
    fun theSheetCountsTheOffersItsDraftFinds() = runBlocking {
        val viewModel = open()
        // Three seed offers with no filter; once INACTIVE is set, the next read expects one, with
        // loadOffers never called.
        assertEquals(3, withTimeout(10_000) { viewModel.offersCountState.first { it != null } })

        viewModel.setFilterStatus(JobOfferFilterStatus.INACTIVE)
        assertEquals(1, withTimeout(10_000) { viewModel.offersCountState.first { it != null } })
    }

    @Test
    fun onlyAppliedSheetFiltersMarkTheListFiltered() = runBlocking {
        val viewModel = open()
        // A typed search phrase alone leaves loadingState false.
        viewModel.setSearchPhrase("driver")
        assertEquals(false, viewModel.loadingState.first())

        // Setting the sheet status also leaves it false; only the loadOffers call below turns it
        // true.
        viewModel.setFilterStatus(JobOfferFilterStatus.ACTIVE)
        assertEquals(false, viewModel.loadingState.first())
        viewModel.loadOffers()
        assertEquals(true, viewModel.loadingState.first())
    }
}
