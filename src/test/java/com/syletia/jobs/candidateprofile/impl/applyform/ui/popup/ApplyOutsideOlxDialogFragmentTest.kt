/*
 * Shows EmployerMenuClickHandler's employer dialog over a FundsExplanationActivity, taps its
 * button, and checks three outcomes. These are a VIEW intent for the jobs_employer_panel_url
 * string, a "request_external_apply" fragment result with "result_external_apply" true, and no
 * ApplyOutsideOlxDialogFragment left in the fragment manager. The handler is built from the
 * component's tracker2 and candidateProfileHelper.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.popup

import android.content.Intent
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.candidateProfileHelper
import app.injection.parts.tracker2
import com.norravia.bratevo.impl.ui.handler.EmployerMenuClickHandler
import com.norravia.useraccounts.profile.ComposeNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity

/** The account menu's employer panel entry opens the panel's sheet; its button opens the panel's page and closes it. */
@RunWith(RobolectricTestRunner::class)
class ApplyOutsideOlxDialogFragmentTest {

    @Test
    fun theEmployerPanelSheetOpensThePanel() {
        val app = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        var applied = false
        // Registered before the dialog opens, with the activity as lifecycle owner, so a result
        // set on the button tap lands in applied.
        activity.supportFragmentManager.setFragmentResultListener("request_external_apply", activity) { _, b -> applied = b.getBoolean("result_external_apply") }
        EmployerMenuClickHandler(app.tracker2(), { false }, app.candidateProfileHelper()).openEmployerDialog(activity)
        ComposeNodes.await("the sheet is shown") { "Employer panel" in ComposeNodes.texts() }

        ComposeNodes.click("Open the employer panel")
        // Robolectric records the started intent instead of opening it, so its action and data can
        // be compared.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The expected URL is read from the same string resource rather than written out, so the
        // test follows the resource.
        assertEquals(activity.getString(com.norravia.bratevo.impl.R.string.jobs_employer_panel_url), opened.dataString)
        assertTrue(applied)
        // The tap must also dismiss the dialog.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ApplyOutsideOlxDialogFragment })
    }
}
