/*
 * Checks the preferences view model against a stub server whose preferences hold one contract
 * type, full_time: adding a type must reach both the server and the view model's profile, a load
 * must go from Loading to Idle, and deleting must empty the server's contracts. Each test builds a
 * fresh view model with viewModel(). It then polls with settle() until the view model's observable
 * state has caught up with the asynchronous server calls, and only then asserts.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerJobPreferences

/** The candidate's job preferences, as the app's view model reads and changes them on the candidate profile service. */
@RunWith(RobolectricTestRunner::class)
class PreferencesViewModelTest {

    /**
     * Resets the stub preferences before the view model exists, so its first load reads exactly
     * one contract. The view model is taken from the app's generated Hilt component factory map,
     * and the !! fails the test if PreferencesViewModel is not registered there.
     */
    private fun viewModel(): PreferencesViewModel {
        StubServer.start()
        StubServerJobPreferences.reset()
        StubServerJobPreferences.preferences.contracts = listOf("full_time")
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        return AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels()[PreferencesViewModel::class.java]!!() as PreferencesViewModel
    }

    /**
     * Each try idles the main looper, tests done, then sleeps 20 ms. With 150 tries that is about
     * 3 seconds at most. If the condition never holds it returns silently and leaves the
     * assertions below to fail.
     */
    private fun settle(done: () -> Boolean) {
        for (attempt in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(20)
        }
    }

    @Test
    fun anAddedContractTypeIsSentWithTheFormerOnesAndShown() {
        val viewModel = viewModel()
        settle { viewModel.profile.value != null }
        // No job title and no location yet: the preferences count as empty.
        assertTrue(viewModel.isEmpty.value)

        // The new type goes after the server's existing one, so both lists below expect full_time
        // then part_time.
        viewModel.sendContractTypesCandidateProfile("part_time", true)
        settle { viewModel.profile.value?.contractTypes?.size == 2 }

        assertEquals(listOf("full_time", "part_time"), StubServerJobPreferences.preferences.contracts)
        assertEquals(listOf("full_time", "part_time"), viewModel.profile.value?.contractTypes)
    }

    @Test
    fun aLoadShowsLoadingUntilItsDataArrivesThenIdle() {
        val viewModel = viewModel()
        assertEquals(PreferencesViewModel.ViewState.Loading, viewModel.viewState.value)

        settle { viewModel.viewState.value != PreferencesViewModel.ViewState.Loading }

        assertEquals(PreferencesViewModel.ViewState.Idle, viewModel.viewState.value)
        assertTrue(viewModel.profile.value != null)
    }

    @Test
    fun deletingClearsThePreferencesOnTheServer() {
        val viewModel = viewModel()
        settle { viewModel.profile.value != null }

        viewModel.sendDeletePreferences()
        settle { viewModel.isDeleting.value && viewModel.profile.value?.contractTypes?.isEmpty() == true }

        assertTrue(viewModel.isDeleting.value)
        assertEquals(emptyList<String>(), StubServerJobPreferences.preferences.contracts)
    }
}
