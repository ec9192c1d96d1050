package com.norravia.apprating

import android.content.Intent
import android.os.Looper
import app.StartApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.Context
import app.navigation.IntentFactory
import java.util.concurrent.TimeUnit
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer

/** The app rating question, opened as AppRatingHelper opens it, draws in the design theme. */
@RunWith(RobolectricTestRunner::class)
class AppRatingActivityTest {

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun ratingScreenAsksWhetherTheUserLovesTheApp() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppRatingActivity::class.java)
        val activity = Robolectric.buildActivity(AppRatingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.contains("Do you love the app?"))
        // The question has no description: no empty text (and its gap) under the title.
        assertFalse(texts.toString(), texts.contains(""))
        assertFalse(activity.isFinishing)
    }

    /**
     * From the app's start: the main screen's AppRatingHelper asks on the fifth start, three days after the
     * first (the counts as the older app left them in shared preferences, which the datastore takes over).
     */
    @Test
    fun theMainScreenAsksOnTheFifthStartDaysAfterTheFirst() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("app_rating", Context.MODE_PRIVATE).edit()
            .putInt("app_rating_counter", 4)
            .putLong("app_rating_install_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4))
            .commit()
        StubServer.start()
        Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(app)).setup().use { main ->
            val started = mutableListOf<Intent>()
            StartApp.waitUntil {
                generateSequence { shadowOf(main.get()).nextStartedActivity }.forEach { started += it }
                started.any { it.component?.className == AppRatingActivity::class.java.name }
            }
            assertTrue(started.toString(), started.any { it.component?.className == AppRatingActivity::class.java.name })
        }
    }
}
