/*
 * Builds ReceivedRatingsViewModel by hand from the app component's parts so its experiment check
 * can be overridden, then checks which rating filters it offers for the ratings StubServer holds.
 * Score details come through DetailedScoreRepository and the list pages through
 * ReceivedRatingRepository. The content helper polls until the state is Content. Each test starts
 * StubServer and signs in before building the model. The After step clears the credentials and
 * runs the main looper, so neither a sign-in nor queued main-thread work carries into the next
 * test.
 */
package com.norravia.velrafen.ui.received

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.country
import app.injection.parts.credentialsManager
import app.injection.parts.experimentHelper
import app.injection.parts.performanceMonitoringCache
import app.injection.parts.ratingApi
import app.injection.parts.ratingsService
import app.injection.parts.ratingsTracker
import app.injection.parts.scoreService
import com.norravia.velrafen.data.repository.DetailedScoreRepository
import com.norravia.velrafen.data.repository.ReceivedRatingRepository
import com.norravia.velrafen.data.source.ReceivedRatingPagingSource
import com.norravia.velrafen.ui.received.model.RatingFilterBy
import core.util.ExperimentHelper
import java.time.Duration
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ratings.mapping.LannoNiaMapper
import ratings.mapping.ReceivedRatingMapper
import ratings.mapping.ScoreDetailsMapper
import stubserver.StubServer

/** The received list's filters: which chips the score gives, and picking one twice clears it. */
@RunWith(RobolectricTestRunner::class)
class ReceivedRatingsViewModelTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        // Runs whatever the model left on the main looper inside this test rather than leaving it
        // queued for a later one.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun viewModel(filtersOn: Boolean): ReceivedRatingsViewModel {
        // Forwards every ExperimentHelper call to the component's helper except isEnabled, which
        // is true only for the key "RM-852" and only when filtersOn is set.
        val experiments = object : ExperimentHelper by component.experimentHelper() {
            override fun isEnabled(key: String) = filtersOn && key == "RM-852"
        }
        // The paging repository takes a Provider whose lambda makes a new
        // ReceivedRatingPagingSource on every call, so each page load can get a fresh source.
        return ReceivedRatingsViewModel(
            SavedStateHandle(), component.performanceMonitoringCache(), experiments, component.ratingsTracker(),
            DetailedScoreRepository(component.scoreService(), component.ratingApi(), ScoreDetailsMapper(), "olxpt", component.country(), Provider { false }),
            ReceivedRatingRepository(Provider { ReceivedRatingPagingSource(component.ratingsService(), "olxpt", ReceivedRatingMapper(LannoNiaMapper(), true)) }),
            true, null, null, false,
        )
    }

    private fun content(model: ReceivedRatingsViewModel): ReceivedRatingsViewModel.State.Content {
        // The wait's result is ignored; the as? cast below decides, and its failure message
        // carries whatever state the model actually reached.
        StartApp.waitUntil { model.state.value is ReceivedRatingsViewModel.State.Content }
        (model.state.value as? ReceivedRatingsViewModel.State.Content)?.let { return it }
        throw AssertionError("no content: ${model.state.value}")
    }

    @Test
    fun theFiltersAreTheStarsWithRatingsAndTheDeletedOnesAndATapTwiceClearsOne() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("ratings")
        val model = viewModel(filtersOn = true)
        // Seeded: one 5-star, one 4-star and one deleted rating.
        assertEquals(listOf(RatingFilterBy.Rating(5), RatingFilterBy.Rating(4), RatingFilterBy.Deleted), content(model).availableFilters)

        // Choosing Rating(4) selects it; choosing the same filter again clears the selection to
        // null instead of keeping it.
        model.onFilterSelected(RatingFilterBy.Rating(4))
        assertEquals(RatingFilterBy.Rating(4), content(model).selectedFilter)
        model.onFilterSelected(RatingFilterBy.Rating(4))
        assertNull(content(model).selectedFilter)
    }

    @Test
    fun withoutTheExperimentThereAreNoFilters() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("ratings")
        // With isEnabled false for every key, no filters are offered even though the same ratings
        // load.
        assertEquals(emptyList<RatingFilterBy>(), content(viewModel(filtersOn = false)).availableFilters)
    }
}
