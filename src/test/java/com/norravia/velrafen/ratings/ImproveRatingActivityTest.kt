package com.norravia.velrafen.ratings

import android.content.Intent
import android.os.Looper
import android.widget.TextView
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
 * Job 43: the improve-rating page, opened as the ratings dashboard's helper opens it (an explicit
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
            repeat(200) {
                if (categories.text.isNotEmpty()) return@repeat
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
            assertEquals("Ratings show in these categories: Electronics, Fashion, Home and garden", categories.text.toString())
            assertEquals("Buyers rate sellers after a deal.", activity.findViewById<TextView>(R.id.how_do_ratings_work).text.toString())

            // No help page is stored (experiment SRT-1384 off): Read more opens the bundled one.
            activity.findViewById<TextView>(R.id.read_more).performClick()
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                val opened = shadowOf(activity).nextStartedActivity ?: return@repeat
                assertEquals(Intent.ACTION_VIEW, opened.action)
                assertEquals(app.getString(R.string.srt_feedback_help_url), opened.dataString)
                return@use
            }
            throw AssertionError("Read more opened nothing")
        }
        assertEquals(true, StubServer.received.any { it.path.endsWith("/categories/categoryNames") })
    }
}
