/*
 * Runs under Robolectric so that DateTimeFormatHelper can read the application's resources, and
 * checks how it splits remaining seconds and what its delivery and day texts say.
 */
package app.common.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.OffsetDateTime

/** Remaining time splits into whole days, hours and minutes; dates fall back to empty text. */
@RunWith(RobolectricTestRunner::class)
class DateTimeFormatHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun remainingTimeIsSplitIntoDaysHoursAndMinutes() {
        // 294,779 s is 3 days (259,200 s) plus 35,579 s; that is 9 hours (32,400 s) plus 3,179 s,
        // or 52 whole minutes, with the last 59 s dropped.
        assertEquals(
            listOf(3 to "days", 9 to "hours", 52 to "minutes"),
            DateTimeFormatHelper.getRemainingTimeParts(context, 294_779)
        )
        // One of each unit checks that the singular words are chosen.
        assertEquals(
            listOf(1 to "day", 1 to "hour", 1 to "minute"),
            DateTimeFormatHelper.getRemainingTimeParts(context, 86_400 + 3_600 + 60)
        )
    }

    @Test
    fun deliveryUntilOutsideTheUaVariantShowsTheDateOnly() {
        assertEquals("", DateTimeFormatHelper.formatDeliveryUntil(context, null, isUaVariant = true))
        val today = DateTimeFormatHelper.formatDeliveryUntil(context, OffsetDateTime.now(), isUaVariant = false)
        assertEquals("Until Today", today)
        // 71 hours back is 2 days and 23 hours, so only whole days are counted.
        assertEquals("2 days", DateTimeFormatHelper.formatDaysAgo(context, OffsetDateTime.now().minusHours(71)))
    }
}
