/*
 * Builds RatingDashboardViewModel by hand from app component parts, with a Provider that returns a
 * fixed sunset phase, and reads the phase the banner flow holds. Dismissal is stored in one
 * SharedPreferences file that every view model a test builds shares. That is how a second instance
 * sees the first one's dismissal.
 */
package com.norravia.velrafen.ratings.ui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.appCoroutineDispatchers
import app.injection.parts.ratingApi
import app.injection.parts.ratingStorage
import app.injection.parts.tracker2
import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase
import com.norravia.velrafen.ratings.usecase.RatingFetchUseCaseImpl
import com.norravia.velrafen.ratings.usecase.ReviewsFetchUseCase
import java.util.Locale
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The old ratings' shutdown banner: shown for the current phase until closed, and closed per phase. */
@RunWith(RobolectricTestRunner::class)
class RatingDashboardViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    private val preferences = app.getSharedPreferences("rating_dashboard_test", Context.MODE_PRIVATE)

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * User 1001 comes in through SavedStateHandle under user_id. The last argument is the phase
     * the view model is told is current; null means none.
     */
    private fun viewModel(phase: OldRatingSunsetPhase?) = RatingDashboardViewModel(
        SavedStateHandle(mapOf("user_id" to "1001")),
        Locale.US,
        "pt",
        component.appCoroutineDispatchers(),
        component.ratingStorage(),
        component.tracker2(),
        RatingFetchUseCaseImpl(component.ratingApi()),
        ReviewsFetchUseCase(component.ratingApi()),
        SunsetPhaseResources(),
        preferences,
        Provider { phase },
    )

    @Test
    fun aClosedBannerStaysClosedForItsPhaseOnly() {
        StubServer.start()
        val first = viewModel(OldRatingSunsetPhase.TWO)
        assertEquals(OldRatingSunsetPhase.TWO, first.getSunsetPhaseFlow().value)
        // Trace: TWO is shown, then dismissed to null. It stays null in a new TWO instance through
        // the shared preferences, while THREE is still shown, so a dismissal covers only its own
        // phase.
        first.dismissSunsetBanner()
        assertNull(first.getSunsetPhaseFlow().value)
        assertNull(viewModel(OldRatingSunsetPhase.TWO).getSunsetPhaseFlow().value)
        assertEquals(OldRatingSunsetPhase.THREE, viewModel(OldRatingSunsetPhase.THREE).getSunsetPhaseFlow().value)
    }

    @Test
    fun noPhaseNoBanner() {
        StubServer.start()
        assertNull(viewModel(null).getSunsetPhaseFlow().value)
    }
}
