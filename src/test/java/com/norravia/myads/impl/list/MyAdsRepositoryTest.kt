/*
 * Calls the injected my-ads and actions repositories directly against the stub server's my-ads
 * data, reset before each test, and reads their Result values with getOrThrow, isSuccess or
 * isFailure. The first test deactivates an ad twice and checks the lists in between. The others
 * check the moderation reason and the goods-or-services flag against the seeded ads.
 */
package com.norravia.myads.impl.list

import app.injection.AppComponent
import app.injection.parts.myAdsActionsRepository
import app.injection.parts.myAdsRepository
import com.norravia.myads.impl.AdStatus
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerMyAds

/** The user's ads and the owner's actions on them, against the stand-in's GraphQL service. */
@RunWith(RobolectricTestRunner::class)
class MyAdsRepositoryTest {

    /**
     * The Hilt component, cast from the application once for each test instance.
     */
    private val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent

    @Before
    fun start() {
        StubServer.start()
        StubServerMyAds.reset()
    }

    @Test
    fun deactivatingAnActiveAdMovesItToFinishedAndOnlyOnce() = runBlocking {
        val ads = app.myAdsRepository()
        // Arguments are the status, a page size of 20 and an offset of 0, so all four active ads
        // fit on one page.
        val active = ads.fetchAdsByStatus(AdStatus.Active, 20, 0).getOrThrow()
        assertEquals(listOf(101, 102, 103, 104), active.map { it.id })
        assertEquals("Road bike", active.first().title)

        assertTrue(app.myAdsActionsRepository().deactivateAd(101).isSuccess)

        // Ad 101 drops out while the others keep their order.
        assertEquals(listOf(102, 103, 104), ads.fetchAdsByStatus(AdStatus.Active, 20, 0).getOrThrow().map { it.id })
        // getAd takes the id as a string; the false argument is passed as it stands.
        assertEquals(AdStatus.Finished, ads.getAd("101", false).getOrThrow().status)
        // The server refuses a second deactivation: anything but SUCCESS is a failure.
        assertTrue(app.myAdsActionsRepository().deactivateAd(101).isFailure)
    }

    @Test
    fun moderationReasonOnlyForAModeratedAd() = runBlocking {
        val ads = app.myAdsRepository()
        // fetchAd gives the moderation reason text for moderated ad 401.
        assertEquals("The ad breaks the rules on counterfeit goods.", ads.fetchAd("401").getOrThrow())
        // No reason is a failure, not an empty text.
        assertTrue(ads.fetchAd("101").isFailure)
    }

    @Test
    fun sellingGoodsAndServicesFromTheActiveAdsCategories() = runBlocking {
        val ads = app.myAdsRepository()
        assertTrue(ads.deleteAll().getOrThrow())
        // getCount is true while the active ads include the services ad 103.
        assertTrue(ads.getCount().getOrThrow())
        // With the services ad gone, the user sells goods only.
        app.myAdsActionsRepository().deactivateAd(103)
        assertEquals(false, ads.getCount().getOrThrow())
    }
}
