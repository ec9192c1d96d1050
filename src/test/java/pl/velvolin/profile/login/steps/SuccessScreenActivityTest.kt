/*
 * Builds the login success intent with a title, a message and 1, points it at the activity the
 * package manager resolves for it, and starts SuccessScreenActivity with it. It then checks the
 * texts in the view tree and that the browse button is visible, and that a click starts the home
 * intent's action and finishes the screen.
 */
package pl.velvolin.profile.login.steps

import android.os.Looper
import android.view.View
import android.widget.Button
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

/** After an e-mail change the success screen tells so and leads to the home screen. */
@RunWith(RobolectricTestRunner::class)
class SuccessScreenActivityTest {

    @After
    fun tearDown() {
        // Work posted to the main looper by the screen is run after each test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun emailChangedLeadsHome() {
        val app = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createLoginSuccessIntent(app, "E-mail changed", "Check your inbox", 1)
        // The resolved class name gives the intent an explicit component; if nothing resolves, the
        // !! fails the test.
        intent.setClassName(app, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(SuccessScreenActivity::class.java, intent).setup().get()

        val texts = StartApp.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("E-mail changed", "Check your inbox")))
        val browse = activity.findViewById<Button>(res.IdRes.btnBrowse)
        assertEquals(View.VISIBLE, browse.visibility)
        browse.performClick()
        // Only the action is compared with what createHomeIntent builds.
        assertEquals(IntentFactory.createHomeIntent(app).action, shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
    }
}
