/*
 * Creates the profile view model from the app's dependency graph, with employerId and employerUuid
 * in its saved state, and polls its state until it leaves Loading. Employer 5001 must give Success
 * with its company name, two offer titles in order and a total of 2. Employer 5999 must give
 * Error.
 */
package com.syletia.jobs.employerprofile.publicprofile.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import presentation.employer.EmployerProfileState
import stubserver.StubServer

/** The employer's profile loads with its offers from the server; an unknown employer is an error. */
@RunWith(RobolectricTestRunner::class)
class EmployerProfileViewModelTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    /**
     * The saved state carries both keys. getValue throws if no factory is registered for the
     * class, and the factory is then invoked.
     */
    private fun viewModel(employerId: String, employerUuid: String) =
        AppComponent.ViewModelScope(app, SavedStateHandle(mapOf("employerId" to employerId, "employerUuid" to employerUuid)))
            .viewModels().getValue(EmployerProfileViewModel::class.java)() as EmployerProfileViewModel

    /**
     * Drains the looper and checks up to 250 times with 20 ms sleeps, about 5 s. It then returns
     * whatever state is current, so a state still Loading fails the caller's cast or comparison.
     */
    private fun waitFor(viewModel: EmployerProfileViewModel): EmployerProfileState {
        for (attempt in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value != EmployerProfileState.Loading) break
            Thread.sleep(20)
        }
        return viewModel.state.value
    }

    @Test
    fun theEmployerLoadsWithItsOffers() {
        // The cast throws ClassCastException for any state other than Success.
        val profile = (waitFor(viewModel("5001", "employer-5001")) as EmployerProfileState.Success).employerProfile
        assertEquals("Harbour Logistics", profile.companyName)
        // A null jobOffersList maps to null and fails this comparison, as does any change in title
        // order.
        assertEquals(listOf("Delivery driver", "Warehouse operator"), profile.jobOffersList?.map { it.title })
        assertEquals(2, profile.totalOffersCount)
    }

    @Test
    fun anUnknownEmployerIsAnError() {
        // State objects are compared by equality, so only the Error value itself passes.
        assertEquals(EmployerProfileState.Error, waitFor(viewModel("5999", "employer-5999")))
    }
}
