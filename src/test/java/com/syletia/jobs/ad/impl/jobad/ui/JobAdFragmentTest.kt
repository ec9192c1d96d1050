package com.syletia.jobs.ad.impl.jobad.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.User
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import com.syletia.jobs.ad.impl.helpers.JobAdFragmentFactoryImpl
import app.navigation.IntentFactory
import org.junit.After
import org.junit.Assert.assertTrue
import pl.velvolin.activities.SingleAdActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerNativeModeAndUsers
import stubserver.StubServerSellerProfiles
import stubserver.StubServerScreeningQuestions

/** A job ad opened as the ad pager opens it (the job ad page factory, with the ad it holds) shows its title. */
@RunWith(RobolectricTestRunner::class)
class JobAdFragmentTest {

    @Before
    fun setUp() {
        StubServer.start()
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun theJobAdsTitleShows() {
        val ad = Ad(id = "5101", title = "Delivery driver", category = Ad.Category("4", "job"), user = User("5001"))
        val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().use { controller ->
            val fragment = JobAdFragmentFactoryImpl().createFragmentWithArgs(ad, ad.id, false, false, null, null, 0)
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            try {
                ComposeNodes.await("title shown") { "Delivery driver" in ComposeNodes.texts() }
            } catch (e: AssertionError) {
                throw AssertionError("${e.message}; asked: ${StubServer.received.map { "${it.method} ${it.path}" }}", e)
            }
        }
    }

    /** A job ad opened by its id, as the jobs homepage opens it: the stand-in's ad in a job category, its city, and its seller's job ads only. */
    @Test
    fun aJobAdOpenedByItsIdShowsAsAJobAd() {
        val intent = IntentFactory.createJobAdDetailsIntent(RuntimeEnvironment.getApplication(), "8101", false, null)
        Robolectric.buildActivity(SingleAdActivity::class.java, intent).setup().use { controller ->
            ComposeNodes.await("the job ad and its city") { "Waiter in Lisbon" in ComposeNodes.texts() && "Lisbon" in ComposeNodes.texts() }
            // Another user's ad heads its seller section as the employer's, not "YOU"
            ComposeNodes.await("the seller section's heading") { "EMPLOYER" in ComposeNodes.texts() && "YOU" !in ComposeNodes.texts() }
            assertTrue(controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.any { it is JobAdFragment })
            ComposeNodes.await("the recommendations") { StubServer.received.any { it.path.startsWith("/offers/8101/suggested") } }
            ComposeNodes.await("the suggested job ads") { "Warehouse operator" in ComposeNodes.texts() }
            assertTrue(ComposeNodes.texts().toString(), "City bike, 28 inch" !in ComposeNodes.texts())
        }
    }

    /** A private seller's job ad opens: the seller's profile has the dates the page reads (it stayed loading). */
    @Test
    fun aPrivateSellersJobAdOpens() {
        StubServerSellerProfiles.sellerNames["u8101"] = "Rita Costa"
        val intent = IntentFactory.createJobAdDetailsIntent(RuntimeEnvironment.getApplication(), "8101", false, null)
        try {
            Robolectric.buildActivity(SingleAdActivity::class.java, intent).setup().use {
                ComposeNodes.await("the job ad and its seller") { "Waiter in Lisbon" in ComposeNodes.texts() && "Rita Costa" in ComposeNodes.texts() }
            }
        } finally {
            StubServerSellerProfiles.sellerNames.remove("u8101")
        }
    }

    /** A job ad opens when its seller's profile has no last-seen date, as an online user's may not, and no creation date. */
    @Test
    fun aSellerWithoutALastSeenDateOpens() {
        StubServerNativeModeAndUsers.users["u8101"] = """{"id":"u8101","uuid":"u8101","name":"Rita Costa","is_online":true}"""
        val intent = IntentFactory.createJobAdDetailsIntent(RuntimeEnvironment.getApplication(), "8101", false, null)
        try {
            Robolectric.buildActivity(SingleAdActivity::class.java, intent).setup().use {
                ComposeNodes.await("the job ad") { "Waiter in Lisbon" in ComposeNodes.texts() }
            }
        } finally {
            StubServerNativeModeAndUsers.users.remove("u8101")
        }
    }

    /** An employer's job ad opened by its id names its employer in the seller section (it read "EMPLOYER" alone). */
    @Test
    fun anEmployersJobAdNamesItsSeller() {
        val intent = IntentFactory.createJobAdDetailsIntent(RuntimeEnvironment.getApplication(), "5101", false, null)
        Robolectric.buildActivity(SingleAdActivity::class.java, intent).setup().use {
            ComposeNodes.await("the seller section's name") { "EMPLOYER" in ComposeNodes.texts() && "Harbour Logistics" in ComposeNodes.texts() }
        }
    }

    /** Applying to a job ad that asks screening questions opens the apply form, told to open them after sending; skipped questions open the success page told so. */
    @Test
    fun applyingToAnAdWithQuestionsHandsThemOn() {
        StubServerScreeningQuestions.questionsByAd["5101"] = StubServerScreeningQuestions.questionsByAd.getValue("9001")
        try {
            val ad = Ad(id = "5101", title = "Delivery driver", category = Ad.Category("4", "job"), user = User("5001"))
            val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
            Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().use { controller ->
                val fragment = JobAdFragmentFactoryImpl().createFragmentWithArgs(ad, ad.id, false, false, null, null, 0)
                controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                ComposeNodes.await("the apply button") { "Apply" in ComposeNodes.texts() }
                ComposeNodes.click("Apply")
                var form: android.content.Intent? = null
                ComposeNodes.await("the apply form") { shadowOf(controller.get()).nextStartedActivityForResult?.intent?.also { form = it } != null }
                assertTrue(form!!.getBooleanExtra("hasSelteVio", false))
                // The questions skipped: the success page is told so.
                shadowOf(controller.get()).receiveResult(form!!.setComponent(null), Activity.RESULT_OK, Intent().putExtra("isSelteVioSkipped", true))
                var success: Intent? = null
                ComposeNodes.await("the success page") { shadowOf(controller.get()).nextStartedActivityForResult?.intent?.also { success = it } != null }
                assertTrue(success!!.getBooleanExtra("isSelteVioSkipped", false))
            }
        } finally {
            StubServerScreeningQuestions.questionsByAd.remove("5101")
        }
    }
}
