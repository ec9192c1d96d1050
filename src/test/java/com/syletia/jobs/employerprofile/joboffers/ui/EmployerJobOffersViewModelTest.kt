/*
 * Builds the offers view model from the app's dependency graph for employer 5001 and reads
 * totalActiveAdsCount from offersStateFlow. Meanwhile pagedOffers is kept collected on a main
 * scope. The count starts at 2. A two-letter phrase is given about a second and must leave it at
 * 2, and a four-letter phrase must bring it to 1. The scope is cancelled in finally, so the
 * collector stops even when an assertion fails.
 */
package com.syletia.jobs.employerprofile.joboffers.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.BaseApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.StubServer

/** The employer's offers screen: a search phrase of three letters or more narrows the employer's offers on the server; a shorter one does not. */
@RunWith(RobolectricTestRunner::class)
class EmployerJobOffersViewModelTest {

    /**
     * A getter, so every read goes through the application current at that moment.
     */
    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    /**
     * Returns silently when the attempts run out, so the assertion that follows is what reports a
     * timeout.
     */
    private fun waitFor(attempts: Int = 250, condition: () -> Boolean) {
        for (attempt in 0 until attempts) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSearchPhraseOfThreeLettersNarrowsTheOffers() {
        // viewModels maps view model classes to factories. getValue throws if none is registered,
        // and the factory is invoked to build the instance.
        val viewModel = AppComponent.ViewModelScope(app, SavedStateHandle(mapOf("employerId" to "5001")))
            .viewModels().getValue(EmployerJobOffersViewModel::class.java)() as EmployerJobOffersViewModel
        val scope = MainScope()
        // An empty collector keeps the paged flow active for the whole test.
        scope.launch { viewModel.pagedOffers.collect {} }
        try {
            waitFor { viewModel.offersStateFlow.value != null }
            assertEquals(2, viewModel.offersStateFlow.value?.totalActiveAdsCount)

            viewModel.applySearchPhrase("wa")
            // The condition is never true, so all 20 rounds run, about 1 s of looper time. That
            // lets any request started for wa change the count before it is checked.
            waitFor(attempts = 20) { false }
            assertEquals(2, viewModel.offersStateFlow.value?.totalActiveAdsCount)

            viewModel.applySearchPhrase("ware")
            // ware has four letters, so the count must fall from 2 to 1.
            waitFor { viewModel.offersStateFlow.value?.totalActiveAdsCount == 1 }
            assertEquals(1, viewModel.offersStateFlow.value?.totalActiveAdsCount)
        } finally {
            scope.cancel()
        }
    }
}
