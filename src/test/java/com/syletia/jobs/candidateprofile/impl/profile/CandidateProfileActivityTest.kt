package com.syletia.jobs.candidateprofile.impl.profile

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
import stubserver.StubServer
import stubserver.StubServerPart10CProfile3

/** Job 63: IntentFactory's candidate-profile route opens the profile's tabs; the profile tab shows the stand-in's candidate and what is left to fill. */
@RunWith(RobolectricTestRunner::class)
class CandidateProfileActivityTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theProfileTabShowsTheCandidatesData() {
        StubServer.start()
        StubServerPart10CProfile3.reset()
        StubServerPart10CProfile3.profile.apply {
            firstName = "Ana"
            lastName = "Silva"
            emailAddress = "ana@example.pt"
            hobby = "Chess"
            completeness = 40
        }
        val context = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createCandidateProfileTabIntent(context, showPage = 1)
        assertEquals(CandidateProfileActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        Robolectric.buildActivity(CandidateProfileActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            StartApp.waitUntil { "ana@example.pt" in StartApp.texts(root) }
            val texts = StartApp.texts(root)
            assertTrue("texts on screen: $texts", texts.containsAll(listOf("ana@example.pt", "Chess", "40%")))
            // The hint card lists only the sections still to fill: no school yet, basic info and interests given.
            assertTrue("texts on screen: $texts", "• Education" in texts && "• Basic information" !in texts && "• Interests" !in texts)
        }
    }
}
