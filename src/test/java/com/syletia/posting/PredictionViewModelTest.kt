/*
 * Builds PredictionViewModel through AppComponent's view-model scope, the factory map the app
 * uses, and runs its fetch against StubServer. A test sets the title and photo URL and calls
 * fetchParamsAndTitle. awaitFetch then waits until the state settles, and the fetched data goes to
 * setLabelsAndDisplayValues to see which fields it fills.
 */
package com.syletia.posting

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import com.syletia.olx.posting.models.ParameterField
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Posting: the form's prediction, as the app creates it, fills the empty fields from the server's answer. */
@RunWith(RobolectricTestRunner::class)
class PredictionViewModelTest {

    private fun viewModel(): PredictionViewModel {
        StubServer.start()
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Looks the factory up by class and calls it; !! fails the test if the scope has no entry
        // for PredictionViewModel.
        return AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels()[PredictionViewModel::class.java]!!() as PredictionViewModel
    }

    private fun awaitFetch(viewModel: PredictionViewModel): PredictionViewModel.FetchState {
        // Either outcome ends the wait, so a fetch error shows up as a failed cast in the caller
        // rather than a hang.
        StartApp.waitUntil(Duration.ZERO) {
            val state = viewModel.uiState.value
            state is PredictionViewModel.FetchState.TitleAndParamsFetched || state is PredictionViewModel.FetchState.TitleAndParamsFetchError
        }
        return viewModel.uiState.value
    }

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePredictionFillsTheEmptyFields() {
        val viewModel = viewModel().apply { title = "Used iPhone 12"; photoUrl = "http://photos.example/1.jpg" }
        viewModel.fetchParamsAndTitle(true, "99", "posting-1")
        val state = awaitFetch(viewModel) as PredictionViewModel.FetchState.TitleAndParamsFetched
        assertEquals("99", viewModel.categoryId)

        val brand = ParameterField("brand", "brand", "Brand", null)
        val state2 = ParameterField("state", "state", "State", null).apply { value = "new" }
        val colour = ParameterField("colour", "colour", "Colour", null)
        // Of the three fields, only brand is both empty and predicted, so only brand changes.
        viewModel.setLabelsAndDisplayValues(linkedMapOf("brand" to brand, "state" to state2, "colour" to colour), state.data, "posting-1")
        assertEquals("apple", brand.value)
        assertEquals("new", state2.value) // the user's own value stays
        assertNull(colour.value) // nothing predicted
    }

    @Test
    fun withoutAPhotoNothingIsAsked() {
        val viewModel = viewModel().apply { title = "Bicycle" }
        // Counts are compared before and after instead of expecting zero, so requests already in
        // StubServer.received don't matter.
        val before = StubServer.received.count { it.path == "/ads/predict" }
        viewModel.fetchParamsAndTitle(true, "99", "posting-1")
        // Runs whatever the call queued on the main looper before the state and the request count
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value is PredictionViewModel.FetchState.NotFetched)
        assertEquals(before, StubServer.received.count { it.path == "/ads/predict" })
    }
}
