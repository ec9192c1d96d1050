package com.syletia.jobs.ad.impl.jobad.ui

import android.os.Looper
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.User
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import com.syletia.jobs.ad.impl.helpers.JobAdFragmentFactoryImpl
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer

/** Job 61: a job ad opened as the ad pager opens it (the job ad page factory, with the ad it holds) shows its title. */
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
}
