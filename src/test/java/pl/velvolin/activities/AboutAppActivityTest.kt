/*
 * Builds the about screen from the intent the app's own factory makes, first resolving that intent
 * to an activity through the package manager. It then checks the texts collected from the screen's
 * views and the action bar's title.
 */
package pl.velvolin.activities

import android.os.Looper
import app.StartApp
import app.navigation.IntentFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The about screen, opened by the app's own intent, shows its title, the app's version and claim. */
@RunWith(RobolectricTestRunner::class)
class AboutAppActivityTest {

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aboutScreenShowsTheVersion() {
        val app = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createAboutAppIntent(app)
        val resolved = app.packageManager.resolveActivity(intent, 0)
        // The test fails here with a null pointer if no manifest activity answers the intent. The
        // resolved class name is set on the intent so the screen is built the way the system would
        // start it.
        intent.setClassName(app, resolved!!.activityInfo.name)
        val activity = Robolectric.buildActivity(AboutAppActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = StartApp.texts(activity.window.decorView)
        // Matching the prefix lets anything after "v 1.0" (such as a build suffix) vary without
        // failing.
        assertTrue(texts.toString(), texts.any { it.startsWith("v 1.0") })
        // The bar names the screen, not the app.
        assertEquals("About", activity.supportActionBar?.title)
        assertTrue(texts.toString(), texts.contains("Buy and sell near you"))
    }
}
