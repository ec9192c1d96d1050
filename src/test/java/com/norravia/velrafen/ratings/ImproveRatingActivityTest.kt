package com.norravia.velrafen.ratings

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.StartApp
import com.fixeads.olxportugal.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The improve-rating page, opened as the ratings dashboard's helper opens it (an explicit
 * intent): its tips, the rated categories from the server and the read-more help link.
 */
@RunWith(RobolectricTestRunner::class)
class ImproveRatingActivityTest {

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsTheRatedCategoriesAndOpensTheHelpPage() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(ImproveRatingActivity::class.java, Intent(app, ImproveRatingActivity::class.java)).setup().use { controller ->
            val activity = controller.get()
            val categories = activity.findViewById<TextView>(R.id.categories_ratings_visible)
            StartApp.waitUntil { categories.text.isNotEmpty() }
            assertEquals("Ratings show in these categories: Electronics, Fashion, Home and garden", categories.text.toString())
            assertEquals("Buyers rate sellers after a deal.", activity.findViewById<TextView>(R.id.how_do_ratings_work).text.toString())

            // No help page is stored (experiment SRT-1384 off): Read more opens the bundled one.
            activity.findViewById<TextView>(R.id.read_more).performClick()
            var started: Intent? = null
            StartApp.waitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
            val opened = started ?: throw AssertionError("Read more opened nothing")
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(app.getString(R.string.srt_feedback_help_url), opened.dataString)
        }
        assertEquals(true, StubServer.received.any { it.path.endsWith("/categories/categoryNames") })
    }
}
