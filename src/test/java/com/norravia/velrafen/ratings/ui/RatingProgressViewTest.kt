/*
 * Feeds RatingProgressView a score with its buckets and reads back each bar's progress from
 * progressContainer.
 */
package com.norravia.velrafen.ratings.ui

import android.view.ViewGroup
import android.widget.ProgressBar
import com.fixeads.olxportugal.R
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingBucket
import com.norravia.velrafen.ratings.RatingLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The dashboard's score bars (shown when it shows buckets): full below the score, part-filled in its bucket, empty above. */
@RunWith(RobolectricTestRunner::class)
class RatingProgressViewTest {

    @Test
    fun barsFillUpToTheScoreInBucketOrder() {
        val view = RatingProgressView(RuntimeEnvironment.getApplication(), null)
        view.setRating(Rating(RatingLevel.Good, 3f, 5f, listOf(
            RatingBucket(2f, 4f, RatingLevel.Good), RatingBucket(0f, 2f, RatingLevel.Poor), RatingBucket(4f, 5f, RatingLevel.Excellent),
        )))
        val bars = view.findViewById<ViewGroup>(R.id.progressContainer)
        // Score 3 of 5: bucket 0–2 lies below it, so 100; bucket 2–4 holds it, so (3 − 2) / (4 −
        // 2) = 50; bucket 4–5 lies above, so 0. The buckets go in out of order, so the bars follow
        // bucket start, not list order.
        assertEquals(listOf(100, 50, 0), (0 until bars.childCount).map { (bars.getChildAt(it) as ProgressBar).progress })
    }
}
