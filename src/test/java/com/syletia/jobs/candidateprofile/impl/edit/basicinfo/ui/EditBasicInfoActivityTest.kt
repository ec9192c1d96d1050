/*
 * Checks under Robolectric that the basic-info editor, reached through IntentFactory, will not
 * finish while the email is malformed. Once the field is retyped, it finishes with RESULT_OK and
 * the corrected record under the cp_basic_info extra. The test first confirms the intent resolves
 * to the editor, then drives the Compose screen through ComposeNodes by the text shown.
 */
package com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui

import android.app.Activity
import android.os.Looper
import app.navigation.IntentFactory
import com.norravia.useraccounts.profile.ComposeNodes
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The basic information editor keeps invalid data on screen and returns it once valid. */
@RunWith(RobolectricTestRunner::class)
class EditBasicInfoActivityTest {

    /**
     * Drains pending main-looper work after each test so tasks queued by one activity do not run
     * into the next.
     */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anInvalidEmailIsNotSavedUntilCorrected() {
        val context = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createCandidateBasicInfoEditIntent(context, CPBasicInfo("Ana", "Silva", null, "bad-email", 1990))
        // Confirms the factory's intent resolves to this editor in the manifest, so the test
        // covers the real route and not only the class it builds below.
        assertEquals(EditBasicInfoActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        Robolectric.buildActivity(EditBasicInfoActivity::class.java, intent).setup().use { controller ->
            ComposeNodes.await("the basic info is shown") { ComposeNodes.fields().contains("bad-email") }
            ComposeNodes.click("Save")
            // Still running after Save means the malformed email was rejected and nothing was
            // returned.
            assertFalse(controller.get().isFinishing)
            // The field is found by its current text, so the old value is the handle for replacing
            // it.
            ComposeNodes.typeInto("bad-email", "ana@example.com")
            ComposeNodes.click("Save")
            val result = shadowOf(controller.get())
            assertEquals(Activity.RESULT_OK, result.resultCode)
            // Only the email differs from the input record; every other field must come back
            // unchanged, compared by data equality.
            assertEquals(CPBasicInfo("Ana", "Silva", null, "ana@example.com", 1990), result.resultIntent.getParcelableExtra<CPBasicInfo>("cp_basic_info"))
        }
    }
}
