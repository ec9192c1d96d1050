/*
 * Checks that the search bar shows its clear button only while it holds text, and that pressing
 * the keyboard's search action hands the text to onSearchSubmitted.
 */
package com.norravia.ui.view

import android.view.View
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.R

/** The search bar shows its clear button only for text, and the search action submits the query. */
@RunWith(RobolectricTestRunner::class)
class OlxSearchBarTest {

    @Test
    fun clearButtonFollowsTheTextAndSearchSubmits() {
        // Built directly with no attribute set, so only the flags set below apply.
        val bar = OlxSearchBar(RuntimeEnvironment.getApplication(), null)
        val clear = bar.findViewById<View>(R.id.clearButton)
        var submitted: String? = null
        bar.onSearchSubmitted = { submitted = it }
        // The clear button shows for text only once this flag is on.
        bar.clearButtonEnabled = true

        bar.text = "bike"
        assertEquals(View.VISIBLE, clear.visibility)
        // Simulates the keyboard's search key on the inner input field.
        bar.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("bike", submitted)

        // Clicking clear empties the text, which hides the button again.
        clear.performClick()
        assertEquals("", bar.text)
        assertEquals(View.GONE, clear.visibility)
    }
}
