/*
 * Checks when CatalogsViewModel asks the catalogue for suggestions, by counting StubServer's
 * /catalogue requests and reading the view model's uiState. One test takes the view model from the
 * app's view-model scope. The other builds it directly, passing "pl" and an ExperimentHelper that
 * delegates everything to the app's helper except isEnabled.
 */
package com.syletia.posting.catalogs.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.catalogueApi
import app.injection.parts.categoriesProvider
import app.injection.parts.experimentHelper
import app.injection.parts.tracker2
import core.util.ExperimentHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The catalogue suggestions' rules: shown only in a catalogue country's categories with the experiment on, at most three. */
@RunWith(RobolectricTestRunner::class)
class CatalogsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    private fun catalogueSearches() = StubServer.received.count { it.path == "/catalogue" }

    private fun idle() {
        // The condition is true only on its 61st check (turns 0 to 59 fail, 60 passes), so idle
        // lets waitUntil run that many rounds without waiting on any state.
        var turns = 0
        StartApp.waitUntil { turns++ == 60 }
    }

    @Test
    fun withoutTheExperimentNothingIsSearched() {
        StubServer.start()
        val before = catalogueSearches()
        val viewModel = AppComponent.ViewModelScope(component, SavedStateHandle()).viewModels()[CatalogsViewModel::class.java]!!() as CatalogsViewModel
        viewModel.updateSearch("iphone 13", "1199")
        idle()
        assertEquals(CatalogsViewModel.UiEvent.SuggestionHidden, viewModel.uiState.value)
        assertEquals(before, catalogueSearches())
    }

    @Test
    fun aCatalogueCountryGetsAtMostThreeModelsFromTheServer() {
        StubServer.start()
        val experiments = object : ExperimentHelper by component.experimentHelper() {
            // Only this key reports as enabled; every other key is off, whatever the app's helper
            // would say.
            override fun isEnabled(key: String) = key == "POSTING-1002"
        }
        val viewModel = CatalogsViewModel(component.catalogueApi(), component.tracker2(), component.categoriesProvider(), experiments, "pl")
        viewModel.updateSearch("iphone 13", "1199")
        StartApp.waitUntil { viewModel.uiState.value is CatalogsViewModel.UiEvent.SuggestionsFetched }
        val state = viewModel.uiState.value
        // Repeats the wait's condition so that a failure prints the state reached.
        assertTrue("state: $state", state is CatalogsViewModel.UiEvent.SuggestionsFetched)
        assertEquals(listOf("iPhone 13", "iPhone 13 Pro", "iPhone 13 mini"), (state as CatalogsViewModel.UiEvent.SuggestionsFetched).data.map { it.model })
        assertEquals(listOf("apple"), state.data.first().parameters!!.filter { it.key == "brand" }.map { it.values[""] })

        // Named argument: only the category changes, and the suggestions must then be hidden.
        viewModel.updateSearch(categoryId = "84")
        idle()
        assertEquals(CatalogsViewModel.UiEvent.SuggestionHidden, viewModel.uiState.value)
    }
}
