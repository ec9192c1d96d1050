/*
 * Checks the no-results tile title that NoResultTileTextFormatter builds from the search fields
 * controller. The test fills the controller's keyword and category fields, then builds the
 * formatter from the same component's fields helper, locale and categories provider. It asks for
 * the title of a category-type suggestion. The @After reset empties the controller the test
 * filled.
 */
package com.norravia.listing.tile

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.categoriesProvider
import app.injection.parts.locale
import app.injection.parts.paramFieldsControllerHelper
import com.norravia.listing.SearchSuggestion
import com.norravia.listing.SearchSuggestion.SearchSuggestionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The no-results tile's title, built as the search results screen builds it from the screen's search fields. */
@RunWith(RobolectricTestRunner::class)
class NoResultTileTextFormatterTest {

    /**
     * This getter runs again on each access, so it always returns the component of the application
     * Robolectric made for the running test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    /**
     * Clears the keyword and category set below, so they do not carry over into later tests that
     * read the same controller.
     */
    @After
    fun reset() = component.paramFieldsControllerHelper().getController().reset()

    @Test
    fun aCategorySuggestionNamesTheSearchedWordAndCategory() {
        val fields = component.paramFieldsControllerHelper().getController()
        fields.keywordField().value = "bike"
        // The category has an id, "2", and a separate display value, "Sport". The expected title
        // uses the display value, not the id.
        fields.categoryField().value = "2"
        fields.categoryField().displayValue = "Sport"
        val formatter = NoResultTileTextFormatter(component.paramFieldsControllerHelper(), component.locale(), component.categoriesProvider())

        // The suggestion has type NO_RESULTS_CATEGORY and null as its second argument. Both words
        // in the expected title come from the fields set above.
        val title = formatter.getNoResultTitle(component.application, NoResultTile(SearchSuggestion(SearchSuggestionType.NO_RESULTS_CATEGORY, null)))

        // Worked case: keyword bike is quoted, then "in", then the category's display value,
        // giving: No ads for "bike" in Sport.
        assertEquals("No ads for \"bike\" in Sport", title)
    }
}
