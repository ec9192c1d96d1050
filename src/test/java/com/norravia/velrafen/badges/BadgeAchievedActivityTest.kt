package com.norravia.velrafen.badges

import android.os.Looper
import app.StartApp
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 45: the badge achieved screen shows each achieved badge with its level's message and actions. */
@RunWith(RobolectricTestRunner::class)
class BadgeAchievedActivityTest {

    @Test
    fun anAchievedBadgeIsShownWithItsLevel() {
        val app = RuntimeEnvironment.getApplication()
        val intent = BadgeAchievedActivity.createIntent(app, listOf(Badge(BadgeType.Delivery, 25)))
        Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val texts = StartApp.texts(controller.get().window.decorView)
            assertTrue(texts.toString(), texts.any { it.contains("25") })
            assertTrue(texts.toString(), texts.contains(app.getString(com.fixeads.olxportugal.R.string.srt_badge_preview_profile)))
        }
    }
}
