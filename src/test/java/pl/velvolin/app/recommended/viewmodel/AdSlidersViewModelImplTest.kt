/*
 * Builds AdSlidersViewModelImpl through AppComponent.ViewModelScope and calls loadRelatedAds with
 * a hand-made Ad. It then reads the recommended and seller state flows once they reach a loaded
 * state. The first test expects three recommended titles, with the seller flow left at its loading
 * state because otherAdsEnabled is off. The second turns that flag on, expects an empty seller
 * list and checks that the seller's offers path was requested.
 */
package pl.velvolin.app.recommended.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.listing.state.AdListRepository.AdListState
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.User
import java.time.Duration
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The ad page's sliders hold the ads the server gives for the ad and its seller, without the ad being viewed. */
@RunWith(RobolectricTestRunner::class)
class AdSlidersViewModelImplTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    private fun viewModel() =
        AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels().getValue(AdSlidersViewModelImpl::class.java)() as AdSlidersViewModelImpl

    /**
     * Returns the titles of a loaded state, reading a null ads list as empty; if the flow never
     * loaded it returns null, which fails the equality asserts.
     */
    private fun titles(flow: StateFlow<AdListState>): List<String>? {
        StartApp.waitUntil(Duration.ZERO) { flow.value is AdListState.AdListLoadedState }
        return (flow.value as? AdListState.AdListLoadedState)?.let { loaded -> loaded.model.ads.orEmpty().map { it.title } }
    }

    @Test
    fun theRecommendedSliderHoldsTheOtherAdsOfTheServer() {
        val viewModel = viewModel()
        // The viewed ad is 1001, and its title is absent from the expected recommended list.
        viewModel.loadRelatedAds(Ad(id = "1001", title = "City bike, 28 inch", user = User("u1001")))
        assertEquals(
            listOf("Oak dining table", "Winter jacket, size M", "Espresso machine"),
            titles(viewModel.getRecommendedAdsFlow()),
        )
        // The seller has no other ads: the seller's slider is not asked for.
        assertEquals(AdListState.AdListLoadingState, viewModel.getOtherAdsFromSellerFlow().value)
    }

    @Test
    fun theSellersSliderLeavesOutTheAdBeingViewed() {
        val viewModel = viewModel()
        viewModel.loadRelatedAds(Ad(id = "1002", title = "Oak dining table", user = User("u1002", otherAdsEnabled = true)))
        // Empty even though the seller's offers path was requested below, so the slider was loaded
        // and ended up without the viewed ad.
        assertEquals(emptyList<String>(), titles(viewModel.getOtherAdsFromSellerFlow()))
        assertEquals(true, StubServer.received.any { it.path.endsWith("/users/u1002/offers/") })
    }
}
