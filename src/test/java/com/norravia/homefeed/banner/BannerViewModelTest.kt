/*
 * Loads the banner view model twice against a stub server that holds one banner. The first load
 * shows it. The feedback event then stores the banner's id in shared preferences. The second load
 * must hide it, and one of its requests must name the id in excludedContentIds.
 */
package com.norravia.homefeed.banner

import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerOnboardingBanners

/** A banner the user gave feedback on is named as answered in the next request, and the server's banner is not shown again. */
@RunWith(RobolectricTestRunner::class)
class BannerViewModelTest {

    private val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /**
     * Each call creates a new view model, starts its loading and waits until the loading job
     * completes.
     */
    private fun load() = (AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels()[BannerViewModel::class.java]!!() as BannerViewModel)
        .also { vm -> vm.startLoading(); StartApp.waitUntil { vm.loading.isCompleted } }

    @After
    fun clear() = StubServerOnboardingBanners.banners.clear()

    @Test
    fun answeredBannerIsLeftOutOfTheNextRequest() {
        StubServer.start()
        StubServerOnboardingBanners.banners += StubServerOnboardingBanners.Banner("b2", "Rate us")
        val first = load()
        assertTrue(first.uiState.value.isVisible)
        first.onBannerActionTracked("olx_homepage_banner_survey_like")
        // The id is stored asynchronously, so the test waits until the preference string contains
        // it.
        StartApp.waitUntil { "b2" in app.application.getSharedPreferences("homefeed_banners", 0).getString("list_banners_stored", "")!! }
        // The request count before the second load, so only the requests sent after it are
        // checked.
        val asked = StubServer.received.size
        assertFalse(load().uiState.value.isVisible)
        assertTrue(StubServer.received.drop(asked).any { it.path == "/api/v1/onb/content" && it.query["excludedContentIds"] == "b2" })
    }
}
