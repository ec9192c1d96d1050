/*
 * Builds CandidateProfileViewModel from the app's Hilt component against StubServer. It checks
 * loading the profile, deleting it, saving a visibility choice and publishing the visibility
 * loaded with the settings. Each test calls viewModel(), which resets and seeds
 * StubServerCandidateProfile and StubServerApplyForm before building. Each test then polls with
 * settle until the asynchronous state it waits for appears.
 */
package com.syletia.jobs.candidateprofile.impl.profile

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerCandidateProfile
import stubserver.StubServerApplyForm

/** The candidate profile screen's view model, as the app builds it, loading and deleting the profile on the candidate profile service. */
@RunWith(RobolectricTestRunner::class)
class CandidateProfileViewModelTest {

    /**
     * Seeds both servers before the view model is created, so whatever it loads is this profile
     * and visibility, not data left over from another test.
     */
    private fun viewModel(): CandidateProfileViewModel {
        StubServer.start()
        StubServerCandidateProfile.reset()
        StubServerCandidateProfile.profile.apply {
            firstName = "Ana"
            lastName = "Silva"
            skills = listOf("Driving")
            completeness = 40
        }
        StubServerApplyForm.reset()
        // The visibility string maps to the forEmployersToWhomApplied enum value that the tests
        // read back.
        StubServerApplyForm.visibility = "forEmployersToWhomApplied"
        // The application's generated component is cast to AppComponent to reach the same bindings
        // the app uses.
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Looks up this class's factory in the scope's view-model map and invokes it; the !! fails
        // if no factory is registered.
        return AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels()[CandidateProfileViewModel::class.java]!!() as CandidateProfileViewModel
    }

    /**
     * Polls up to 150 times, idling the main looper and then sleeping 20 ms, about 3 seconds plus
     * idle time. It returns silently on timeout, leaving the assertions that follow to report the
     * failure.
     */
    private fun settle(done: () -> Boolean) {
        for (attempt in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            // Real time passes between checks, for work that idling the main looper alone does not
            // finish.
            Thread.sleep(20)
        }
    }

    @Test
    fun theDashboardLoadsTheCandidatesProfile() {
        val viewModel = viewModel()
        // An Idle view state is taken as the end of loading.
        settle { viewModel.viewState.value == CandidateProfileViewModel.ViewState.Idle }

        assertEquals(CandidateProfileViewModel.ViewState.Idle, viewModel.viewState.value)
        assertEquals("Ana", viewModel.profile.value?.details?.firstName)
        assertEquals(listOf("Driving"), viewModel.profile.value?.skills)
    }

    @Test
    fun deletingTheProfileClearsItOnTheServerAndOnScreen() {
        val viewModel = viewModel()
        // Waits for a loaded profile first, so the delete acts on real data.
        settle { viewModel.profile.value != null }

        viewModel.sendDeleteCandidateProfile()
        settle { viewModel.profile.value?.details == null }

        // The server's profile has lost its first name, showing the delete reached it.
        assertNull(StubServerCandidateProfile.profile.firstName)
        assertNull(viewModel.profile.value?.details)
        // After the delete, details are null while skills become an empty list rather than null.
        assertEquals(emptyList<String>(), viewModel.profile.value?.skills)
    }

    @Test
    fun aChosenVisibilityIsSavedOnTheServerAndReadBack() {
        val viewModel = viewModel()
        settle { viewModel.settings.value != null }
        assertEquals(CandidateProfileVisibility.forEmployersToWhomApplied, viewModel.settings.value?.visibility)

        // The choice is set first and then sent by a separate call; the test makes both.
        viewModel.setVisibility(CandidateProfileVisibility.hidden)
        viewModel.updateVisibilitySettings()
        settle { viewModel.settings.value?.visibility == CandidateProfileVisibility.hidden }

        // The server holds the enum value's name as a string.
        assertEquals("hidden", StubServerApplyForm.visibility)
        assertEquals(CandidateProfileVisibility.hidden, viewModel.settings.value?.visibility)
    }

    @Test
    fun theLoadedSettingsArePublishedAsTheVisibility() {
        val viewModel = viewModel()
        settle { viewModel.viewState.value == CandidateProfileViewModel.ViewState.Idle }

        // visibility reflects the loaded settings without any call to set it.
        assertEquals(CandidateProfileVisibility.forEmployersToWhomApplied, viewModel.visibility.value)
    }
}
