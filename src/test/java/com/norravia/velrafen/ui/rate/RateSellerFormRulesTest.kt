/*
 * Drives RateSellerFormViewModel against StubServer and checks when submit is enabled and which
 * tags show for a chosen rating. The model is built through the app component's ViewModel factory
 * with a SavedStateHandle. Each test builds the model with form and changes it through
 * onRatingChanged and onTagSelectionChanged. Because state changes arrive later, every check first
 * uses settle to poll until the expected value shows, and only then reads Content.
 * StubServer.start runs before each test so the form's loading has a server to answer it.
 */
package com.norravia.velrafen.ui.rate

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import com.norravia.velrafen.ui.rate.form.RateSellerFormViewModel
import com.norravia.velrafen.ui.rate.form.RateSellerFormViewModel.State
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The rating form's rules: which ratings may be sent with or without tags, and a rating no longer open. */
@RunWith(RobolectricTestRunner::class)
class RateSellerFormRulesTest {

    /**
     * Read on each access, so it always follows the application Robolectric created for the
     * running test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    private fun form(ratingId: String): RateSellerFormViewModel {
        // The handle carries the rating id under ratingUUID, a starting selectedRating of "0" and
        // an entryPoint; the tag test's first assertion expects submit to be disabled from this
        // start.
        val handle = SavedStateHandle(mapOf("ratingUUID" to ratingId, "selectedRating" to "0", "entryPoint" to "test"))
        // Built from the component's ViewModel factory map for a scope holding this handle, so the
        // model's dependencies come from the app graph rather than being passed here.
        return AppComponent.ViewModelScope(component, handle).viewModels().getValue(RateSellerFormViewModel::class.java)() as RateSellerFormViewModel
    }

    /**
     * Each call on the model is followed by settle on the value that call should change, because
     * reading content before the update lands would check stale state.
     */
    private fun settle(until: () -> Boolean) {
        if (StartApp.waitUntil(Duration.ofMillis(20), until)) return
        // Reached only when StartApp.waitUntil, given a 20 ms Duration, reports the condition
        // unmet.
        throw AssertionError("not reached")
    }

    /**
     * An unchecked cast: it throws ClassCastException for any state other than Content, so callers
     * settle on Content first.
     */
    private val RateSellerFormViewModel.content get() = state.value as State.Content

    @Test
    fun aLowRatingNeedsANegativeTagAndAHighOneNeedsNone() {
        val model = form("rating-2")
        settle { model.state.value is State.Content }
        assertFalse(model.content.isSubmitEnabled)

        // At 2 stars submit stays disabled until a tag is picked, and the tags shown are the two
        // negative ones from the server.
        model.onRatingChanged(2)
        settle { model.content.selectedRating == 2 }
        assertFalse(model.content.isSubmitEnabled)
        assertEquals(listOf("Item damaged", "Late delivery"), model.content.displayedTags.map { it.label })

        val tag = model.content.displayedTags.first()
        // Selecting the first tag enables submit; selecting the same tag again toggles it off and
        // disables submit again.
        model.onTagSelectionChanged(tag)
        settle { model.content.selectedTags.isNotEmpty() }
        assertTrue(model.content.isSubmitEnabled)
        model.onTagSelectionChanged(tag)
        settle { model.content.selectedTags.isEmpty() }
        assertFalse(model.content.isSubmitEnabled)

        // The tag is reselected and then the rating moves to 4: the selection is cleared, the
        // positive tags replace the negative ones, and submit is enabled with no tag at all.
        model.onTagSelectionChanged(tag)
        model.onRatingChanged(4)
        settle { model.content.selectedRating == 4 }
        assertTrue(model.content.isSubmitEnabled)
        assertTrue(model.content.selectedTags.isEmpty())
        assertEquals(listOf("Fast delivery", "As described"), model.content.displayedTags.map { it.label })
    }

    @Test
    fun aRatingTheServerNoLongerTakesEndsAsAlreadySubmitted() {
        // An id the stub server does not take; the model reports the outcome as a one-shot event,
        // not as a state.
        val model = form("rating-unknown")
        var event: RateSellerFormViewModel.Event? = null
        // Collection is launched on Dispatchers.Main before waiting, and settle then polls until
        // the first event has been stored.
        CoroutineScope(Dispatchers.Main).launch { event = model.eventFlow.first() }
        settle { event != null }
        assertEquals(RateSellerFormViewModel.Event.SubmitResult(RateSellerResult.ALREADY_SUBMITTED), event)
    }
}
