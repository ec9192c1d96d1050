/*
 * Builds LastApplicationViewModel from the app's Hilt component, with the ad id in its
 * SavedStateHandle and the stub applications freshly reset. It reads lastApplication after idling.
 * One test uses an ad id that has applications in the stub and the other one that has none.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerCandidateApplications

/** The last application to a job ad, as the app's view model reads it from the candidate profile service. */
@RunWith(RobolectricTestRunner::class)
class LastApplicationViewModelTest {

    private fun viewModel(adId: String): LastApplicationViewModel {
        StubServer.start()
        StubServerCandidateApplications.reset()
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The id goes in under adId, the key the view model reads from its saved state.
        return AppComponent.ViewModelScope(app, SavedStateHandle(mapOf("adId" to adId))).viewModels()[LastApplicationViewModel::class.java]!!() as LastApplicationViewModel
    }

    private fun settle(viewModel: LastApplicationViewModel) {
        // Up to 100 rounds of 20 ms, about two seconds. It stops early only on a non-null value,
        // so the no-application case always runs every round.
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.lastApplication.value != null) break
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheLatestApplicationToTheAd() {
        val viewModel = viewModel("7001")
        settle(viewModel)
        val latest = viewModel.lastApplication.value!!
        assertEquals("501", latest.id)
        assertEquals("MEETING_SCHEDULED", latest.employerStatus)
        assertEquals("2026-11-20T10:00:00+01:00", latest.createdAt)
    }

    @Test
    fun anAdNotAppliedToShowsNothing() {
        val viewModel = viewModel("9999")
        settle(viewModel)
        assertNull(viewModel.lastApplication.value)
    }
}
