/*
 * Opens the interests editor through IntentFactory's edit-interest intent and checks that the
 * field carries a user-facing label. It then replaces the text and expects Save to finish with
 * RESULT_OK and the new string under cp_interest. The intent is first resolved through the package
 * manager to confirm it targets this editor.
 */
package com.syletia.jobs.candidateprofile.impl.edit.interest.ui

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import org.robolectric.RuntimeEnvironment
import app.navigation.IntentFactory
import com.norravia.useraccounts.profile.ComposeNodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The interests editor, on IntentFactory's route, hands the edited text back on Save. */
@RunWith(RobolectricTestRunner::class)
class EditInterestActivityTest {

    /**
     * Runs the remaining main-looper tasks after the test.
     */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun saveReturnsTheEditedInterests() {
        val context = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createEditInterestIntent(context, "Chess")
        assertEquals(EditInterestActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        Robolectric.buildActivity(EditInterestActivity::class.java, intent).setup().use { controller ->
            ComposeNodes.await("the interests are shown") { ComposeNodes.fields().contains("Chess") }
            // The field's label (its description) is a text for the user, not the string's own name.
            val labels = StartApp.nodes(controller.get().window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            // Only a prefix is required, so extra wording after the label still passes.
            assertTrue(labels.toString(), labels.any { it.startsWith("Your interests") })
            // The field is located by its old text and its whole content replaced.
            ComposeNodes.typeInto("Chess", "Chess, hiking")
            ComposeNodes.click("Save")
            val result = shadowOf(controller.get())
            assertEquals(Activity.RESULT_OK, result.resultCode)
            // The value comes back as a plain string extra, exactly as typed.
            assertEquals("Chess, hiking", result.resultIntent.getStringExtra("cp_interest"))
        }
    }
}
