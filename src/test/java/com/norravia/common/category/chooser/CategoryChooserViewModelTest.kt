/*
 * Builds the chooser view model by hand from the app's Hilt component against the stub server,
 * then follows its back handling through the state flow. Once the top list has loaded, back
 * handling is off. Selecting a category pushes a second level and turns it on, and two pops return
 * to index 0 and turn it off again. waitUntil wraps StartApp.waitUntil and turns a false result
 * into an AssertionError.
 */
package com.norravia.common.category.chooser

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.category.suggestion.CategorySuggestionApi
import app.injection.AppComponent
import app.injection.parts.appCoroutineDispatchers
import app.injection.parts.categoriesProvider
import app.injection.parts.paramFieldsControllerHelper
import app.injection.parts.retrofit
import app.injection.parts.tracker
import com.norravia.common.category.chooser.tracking.CategoryChooserTracker
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Back in the chooser: a sub-level goes back to the top list, which is never popped and leaves back to the screen. */
@RunWith(RobolectricTestRunner::class)
class CategoryChooserViewModelTest {

    @Test
    fun backReturnsToTheTopListAndStopsThere() {
        StubServer.start()
        // The application is cast to Hilt's generated component manager to reach AppComponent,
        // whose accessors supply each constructor argument without injection.
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val viewModel = CategoryChooserViewModel(
            SavedStateHandle(),
            app.paramFieldsControllerHelper(),
            app.retrofit().create(CategorySuggestionApi::class.java),
            app.categoriesProvider(),
            app.appCoroutineDispatchers(),
            CategoryChooserTracker(app.tracker(), false),
        )
        val state = viewModel.state
        // Loading must be over and the stack must hold the top level before selectCategory is
        // called.
        waitUntil { !state.value.loading && state.value.categoryStack.isNotEmpty() }
        assertFalse(state.value.isHandlingBackButtonEnabled)

        viewModel.selectCategory("1")
        // The next level loads asynchronously; index 1 is the level just pushed.
        waitUntil { state.value.currentStackIndex == 1 }
        // The selected id "1" is listed again as the first child of its own level, next to
        // sub-categories 87 and 88.
        assertEquals(listOf("1", "87", "88"), state.value.categoryStack[1].children.map { it.id })
        assertTrue(state.value.isHandlingBackButtonEnabled)

        viewModel.popCategoryStack()
        // The second pop is a no-op: the index stays at 0, and the state reflects each pop without
        // any waiting.
        viewModel.popCategoryStack()
        assertEquals(0, state.value.currentStackIndex)
        assertFalse(state.value.isHandlingBackButtonEnabled)
    }

    private fun waitUntil(condition: () -> Boolean) {
        // A true result returns at once; otherwise the test fails.
        if (StartApp.waitUntil(Duration.ZERO, condition)) return
        throw AssertionError("not reached")
    }
}
