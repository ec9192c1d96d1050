package com.syletia.jobs.applyform.impl.applysuccesspage.ui

import android.app.Activity
import android.os.Looper
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.User
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import com.syletia.jobs.ad.impl.helpers.JobAdFragmentFactoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerCandidateApplications

/**
 * Apply on a job ad opens the apply form; when the form comes back sent, the job ad opens the
 * success page, which shows the confirmation, the job ads recommended beside the ad applied to and
 * the profile section the candidate has not filled (the driving licences).
 */
@RunWith(RobolectricTestRunner::class)
class ApplySuccessPageActivityTest {

    @After
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
        StubServerCandidateApplications.reset()
    }

    @Test
    fun afterApplyingFromTheJobAdTheSuccessPageShows() {
        StubServer.start()
        ShadowChoreographer.setPaused(true)
        val ad = Ad(id = "5101", title = "Delivery driver", category = Ad.Category("4", "job"), user = User("5001"))
        val host = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        val successIntent = Robolectric.buildActivity(BadgeAchievedActivity::class.java, host).setup().use { controller ->
            val fragment = JobAdFragmentFactoryImpl().createFragmentWithArgs(ad, ad.id, false, false, null, null, 0)
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            ComposeNodes.await("the job ad") { "Delivery driver" in ComposeNodes.texts() }
            ComposeNodes.click("Apply")
            val started = shadowOf(controller.get())
            ComposeNodes.await("the apply form opened") { started.peekNextStartedActivityForResult() != null }
            val form = started.nextStartedActivityForResult
            assertEquals("com.syletia.jobs.applyform.open", form.intent.action)
            // The form sends the application (ApplyFormActivityTest) and comes back sent.
            synchronized(StubServerCandidateApplications.applications) {
                StubServerCandidateApplications.applications += StubServerCandidateApplications.Application("650", "5101", "2026-12-16T10:00:00+01:00")
            }
            started.receiveResult(form.intent, Activity.RESULT_OK, null)
            started.nextStartedActivityForResult.intent
        }
        assertEquals("com.syletia.jobs.applysuccesspage.open", successIntent.action)
        ShadowChoreographer.setPaused(false)
        Robolectric.buildActivity(ApplySuccessPageActivity::class.java, successIntent).setup().use {
            ComposeNodes.await("the confirmation") { "Application sent" in ComposeNodes.texts() }
            ComposeNodes.await("a recommended job ad") { "Warehouse operator" in ComposeNodes.texts() }
            ComposeNodes.await("the driving licence section") { "DRIVING LICENCE" in ComposeNodes.texts() }
            // The profile holds no name (the form's "Save to my profile" left unticked): the card's head is not left empty
            ComposeNodes.await("the profile card's head") { "Your profile" in ComposeNodes.texts() }
        }
    }
}
