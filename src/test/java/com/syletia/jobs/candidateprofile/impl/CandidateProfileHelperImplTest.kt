/*
 * Gets CandidateProfileHelperImpl from the app's AppComponent and calls getApplyValidationDialog
 * for two ad ids, after marking one of them closed in StubServerClosedAdsAndRecommendations. A
 * non-null result for 5103 and null for 5104 are the outcomes checked. tearDown removes 5103 from
 * the shared closedAds set, so it does not reach other tests.
 */
package com.syletia.jobs.candidateprofile.impl

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.candidateProfileHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerClosedAdsAndRecommendations

/** The helper's apply check gives the validation dialog only for an ad error (a closed ad), not for an ad one may apply to. */
@RunWith(RobolectricTestRunner::class)
class CandidateProfileHelperImplTest {

    @After
    fun tearDown() {
        StubServerClosedAdsAndRecommendations.closedAds -= "5103"
    }

    @Test
    fun aClosedAdGivesTheDialogAnOpenOneNone() {
        StubServer.start()
        // Added after StubServer.start(), so the set holds 5103 when the helper queries.
        StubServerClosedAdsAndRecommendations.closedAds += "5103"
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val helper = (app.generatedComponent() as AppComponent).candidateProfileHelper() as CandidateProfileHelperImpl
        // The calls run in runBlocking, which blocks the test thread until both return.
        runBlocking {
            assertNotNull(helper.getApplyValidationDialog("5103"))
            assertNull(helper.getApplyValidationDialog("5104"))
        }
    }
}
