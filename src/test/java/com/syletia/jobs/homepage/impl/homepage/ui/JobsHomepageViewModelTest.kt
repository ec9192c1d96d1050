/*
 * Creates the homepage view model from the app's component with an empty saved state and reads
 * uiState once it becomes Success. History is seeded with cook in setUp and cleared in tearDown
 * after draining the looper, so the recent searches depend only on what each test adds. await
 * polls a reader until it returns non-null and hands back that value, and loaded applies it to the
 * Success state. The tests check recommended titles and recent searches, that removal deletes from
 * storage, and that typed text brings server suggestions and narrows recent searches.
 */
package com.syletia.jobs.homepage.impl.homepage.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.categoriesProvider
import app.injection.parts.historyStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * The jobs homepage's view model as the app builds it, against the stand-in server: it
 * shows the server's recommended job ads and the user's search history as recent searches, and
 * typed words get the server's suggestions.
 */
@RunWith(RobolectricTestRunner::class)
class JobsHomepageViewModelTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
        component.historyStorage().addHistoryItem("cook")
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        component.historyStorage().clear()
    }

    /**
     * The !! throws if no factory is registered for the class. The factory is then invoked to
     * build the instance.
     */
    private fun open(): JobsHomepageViewModel =
        AppComponent.ViewModelScope(component, SavedStateHandle())
            .viewModels()[JobsHomepageViewModel::class.java]!!() as JobsHomepageViewModel

    /**
     * The condition stores what it read, so the caller gets the exact value that ended the wait
     * rather than a later reread.
     */
    private fun <T> await(read: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil(Duration.ZERO) { read().also { value = it } != null }
        return value ?: throw AssertionError("not reached")
    }

    private fun JobsHomepageViewModel.loaded() = await { uiState.value as? JobsHomepageViewModel.UiState.Success }

    @Test
    fun showsTheServersRecommendedAdsAndRecentSearches() {
        val state = open().loaded()

        // Order matters: Waiter in Lisbon must come before Delivery driver.
        assertEquals(listOf("Waiter in Lisbon", "Delivery driver"), state.jobsHomepageData.recommendedJobAds.ads.map { it.title })
        assertEquals(listOf("cook"), state.searchBarState.recentSearches.map { it.query })
    }

    @Test
    fun removingARecentSearchDropsItFromTheHistory() {
        // bike is added after cook, so two recent searches exist before one is removed.
        component.historyStorage().addHistoryItem("bike")
        val viewModel = open()
        val bike = viewModel.loaded().searchBarState.recentSearches.first { it.query == "bike" }

        viewModel.onRemoveRecentSearchMenuItemClicked(bike)

        // Waits for a Success state whose recent searches have shrunk to one, and only then reads
        // storage.
        await { (viewModel.uiState.value as? JobsHomepageViewModel.UiState.Success)?.searchBarState?.recentSearches?.takeIf { it.size == 1 } }
        assertEquals(listOf("cook"), component.historyStorage().getAll())
    }

    @Test
    fun typedWordsGetTheServersSuggestions() {
        // Waits until the categories provider holds a non-empty list before the view model is
        // created.
        await { component.categoriesProvider().getCategories().value?.takeIf { it.isNotEmpty() } }
        val viewModel = open()
        viewModel.loaded()

        viewModel.onSearchTextChanged("driv")
        // Advances the looper clock 400 ms after the typing, so work scheduled within that delay
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        val suggestions = await {
            (viewModel.uiState.value as? JobsHomepageViewModel.UiState.Success)
                ?.searchBarState?.selectedCategory?.items?.takeIf { it.isNotEmpty() }
        }
        // The suggestions come from the selected category's items, compared in order.
        assertEquals(listOf("driver", "delivery driver"), suggestions.map { it.query })
        // Typed words narrow the recent searches to those that contain them.
        assertEquals(emptyList<String>(), (viewModel.uiState.value as JobsHomepageViewModel.UiState.Success).searchBarState.recentSearches.map { it.query })
    }
}
