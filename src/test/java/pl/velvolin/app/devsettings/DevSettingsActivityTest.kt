/*
 * Opens DevSettingsActivity the way the app does. The intent from IntentFactory.createDevIntent is
 * resolved through the package manager and pinned to the class it resolves to, then the activity
 * is built and the main looper drained. One test turns the on/off switch on and expects the
 * settings layout to show and EnvironmentSettings to report dev mode enabled. The other picks a
 * custom host, leaves it empty and saves, then expects a toast and the stored host unchanged.
 */
package pl.velvolin.app.devsettings

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import app.common.util.EnvironmentSettings
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.velvolin.app.devsettings.activity.DevSettingsActivity

/** The developer settings, opened by the app's own intent (com.norravia.dev.open). */
@RunWith(RobolectricTestRunner::class)
class DevSettingsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Drains tasks still posted on the main looper when a test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(): DevSettingsActivity {
        val intent = IntentFactory.createDevIntent(app)
        // Resolving first checks that the manifest routes the app's intent to an activity;
        // resolved!! fails the test if none does, and setClassName makes the intent explicit.
        val resolved = app.packageManager.resolveActivity(intent, 0)
        intent.setClassName(app, resolved!!.activityInfo.name)
        val activity = Robolectric.buildActivity(DevSettingsActivity::class.java, intent).setup().get()
        // Lets work posted during setup finish before the test reads views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun switchingDeveloperModeOnShowsTheSettingsAndKeepsIt() {
        val activity = open()
        val settings = activity.findViewById<View>(R.id.settingsLayout)
        assertEquals(View.GONE, settings.visibility)

        // Setting isChecked calls the switch's change listener at once, so the asserts follow with
        // no looper drain.
        activity.findViewById<CompoundButton>(R.id.onOffSwitch).isChecked = true

        assertEquals(View.VISIBLE, settings.visibility)
        assertTrue(EnvironmentSettings(app, true).isDevEnabled())
    }

    @Test
    fun anEmptyCustomHostIsRefusedAndNothingIsSaved() {
        val activity = open()
        // Read before saving, so the last assert can show the save changed nothing.
        val hostBefore = EnvironmentSettings(app, true).getHostUrl()
        activity.findViewById<RadioGroup>(R.id.hostChoiceGroup).check(R.id.customChoice)
        activity.findViewById<EditText>(R.id.serviceHost).setText("")

        activity.findViewById<Button>(R.id.saveButton).performClick()

        // Any non-empty toast text counts as the refusal; its wording is not checked.
        assertFalse(ShadowToast.getTextOfLatestToast().isNullOrEmpty())
        assertEquals(hostBefore, EnvironmentSettings(app, true).getHostUrl())
    }
}
