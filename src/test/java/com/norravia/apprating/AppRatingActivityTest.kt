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
        assertFalse(activity.isFinishing)
    }
}
