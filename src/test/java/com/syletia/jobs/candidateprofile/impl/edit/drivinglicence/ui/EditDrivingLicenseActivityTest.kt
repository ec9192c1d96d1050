/*
 * Verifies that choosing the no-licence option in the driving-licence editor, opened from the CV
 * preview, finishes with RESULT_OK and an empty licence list under cp_driving_license. The preview
 * and the node helpers come from an EditLanguageActivityTest instance, whose reset runs after the
 * test.
 */
package com.syletia.jobs.candidateprofile.impl.edit.drivinglicence.ui

import android.app.Activity
import com.norravia.useraccounts.profile.ComposeNodes
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageActivityTest
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseListData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The CV preview's driving-licence editor hands back an empty list for "no driving licence". */
@RunWith(RobolectricTestRunner::class)
class EditDrivingLicenseActivityTest {
    /**
     * An instance of another test class, used here only for its openPreview, nodes, tapAbove and
     * reset helpers.
     */
    private val nodes = EditLanguageActivityTest()

    @After
    fun reset() = nodes.reset()

    @Test
    fun noLicenceHandsBackAnEmptyList() {
        nodes.openPreview().use { preview ->
            nodes.tapAbove(nodes.nodes(text = "Add driving licence")[0])
            // The preview starts the editor for a result; Robolectric records the intent instead
            // of launching it, so the editor is built from that intent by hand.
            val opened = shadowOf(preview.get()).nextStartedActivityForResult
            Robolectric.buildActivity(EditDrivingLicenseActivity::class.java, opened.intent).setup().use { editor ->
                ComposeNodes.click("I don't have a driving licence")
                val result = shadowOf(editor.get())
                assertEquals(Activity.RESULT_OK, result.resultCode)
                @Suppress("DEPRECATION")
                assertEquals(emptyList<Any>(), result.resultIntent.getParcelableExtra<CpDrivingLicenseListData>("cp_driving_license")!!.drivingLicenseListData)
            }
        }
    }
}
