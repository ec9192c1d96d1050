/*
 * Checks that the candidate profile helper turns a tab name into an intent with the profile's open
 * action and that tab's ordinal in CandidateProfileTabs.
 */
package com.norravia.bratevo.impl.data

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.candidateProfileHelper
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter.CandidateProfileTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The account menu's tab entries open the candidate profile on the tab they name, in the pager's order. */
@RunWith(RobolectricTestRunner::class)
class AccountCandidateProfileHelperTest {

    @Test
    fun aTabEntryOpensThatTab() {
        val app = RuntimeEnvironment.getApplication()
        val helper = ((app as BaseApplication).generatedComponent() as AppComponent).candidateProfileHelper()
        val intent = helper.getCandidateProfileTabIntent(app, "APPLICATIONS_TAB")
        assertEquals("com.syletia.jobs.candidateprofile.open", intent.action)
        // The default -1 makes a missing extra fail the check, because no enum ordinal is
        // negative.
        assertEquals(CandidateProfileTabs.APPLICATIONS_TAB.ordinal, intent.getIntExtra("tabChoosen", -1))
    }
}
