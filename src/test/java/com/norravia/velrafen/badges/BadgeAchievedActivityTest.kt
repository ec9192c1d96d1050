/*
 * Checks the badge achieved screen in two ways. First, it launches the screen directly with one
 * Delivery badge at 25 and reads back every text in its window. Second, it reaches the screen from
 * the app's main screen after StubServer is told that the signed-in seller has earned a Delivery
 * level of 50. The second test records every activity the main screen starts until one is
 * BadgeAchievedActivity. Its finally block clears the earned badges and the credentials whatever
 * the outcome.
 */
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
import android.content.Intent
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.userProfileData
import app.navigation.IntentFactory
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import stubserver.StubServerSellerBadges

/** The badge achieved screen shows each achieved badge with its level's message and actions. */
@RunWith(RobolectricTestRunner::class)
class BadgeAchievedActivityTest {

    @Test
    fun anAchievedBadgeIsShownWithItsLevel() {
        val app = RuntimeEnvironment.getApplication()
        val intent = BadgeAchievedActivity.createIntent(app, listOf(Badge(BadgeType.Delivery, 25)))
        Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val texts = StartApp.texts(controller.get().window.decorView)
            // The screen's texts are the failure message, so a failed check shows what was drawn.
            assertTrue(texts.toString(), texts.any { it.contains("25") })
            assertTrue(texts.toString(), texts.contains(app.getString(com.fixeads.olxportugal.R.string.srt_badge_preview_profile)))
        }
    }

    /** From the app's start: the main screen asks the server for the signed-in seller's badges and opens this screen for a new level. */
    @Test
    fun theMainScreenAnnouncesANewlyReachedLevel() {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        val credentials = component.credentialsManager()
        StubServer.start()
        credentials.saveSignedIn("seller")
        // Set to the same 77 that keys the earned entry below.
        component.userProfileData().setId("77")
        StubServerSellerBadges.earned["77"] = mapOf("delivery" to 50)
        try {
            Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(app)).setup().use { main ->
                val started = mutableListOf<Intent>()
                StartApp.waitUntil {
                    // nextStartedActivity removes each intent it returns, so every pass drains
                    // them into started until the first null. Keeping them all lets the final
                    // assertion search and print every screen the main screen started.
                    generateSequence { shadowOf(main.get()).nextStartedActivity }.forEach { started += it }
                    started.any { it.component?.className == BadgeAchievedActivity::class.java.name }
                }
                assertTrue(started.toString(), started.any { it.component?.className == BadgeAchievedActivity::class.java.name })
            }
        } finally {
            StubServerSellerBadges.earned.clear()
            credentials.clearCredentials()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
