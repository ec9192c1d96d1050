/*
 * Drives CurrentAdsController through its public calls only. It checks positions across setAds
 * plus addAds, the -1 result for unknown and null ids, and that getAd consults the cache before
 * the list.
 */
package ads

import com.norravia.common.data.openapi.Ad
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The shared list of the listing last opened: positions, look-ups and the one-at-a-time cache. */
class CurrentAdsControllerTest {

    private val a = Ad(id = "a")
    private val b = Ad(id = "b")

    @Test
    fun positionIsTheIndexInTheCurrentListAndMinusOneWhenAbsent() {
        val controller = CurrentAdsController()
        controller.setAds(listOf(a, b))
        // addAds appends after the set list, so c lands at index 2.
        controller.addAds(listOf(Ad(id = "c")))

        assertEquals(1, controller.getAdPosition("b"))
        assertEquals(2, controller.getAdPosition("c"))
        assertEquals(-1, controller.getAdPosition("x"))
        assertEquals(-1, controller.getAdPosition(null))
    }

    @Test
    fun anAdIsFoundInTheCacheFirstThenInTheListAndTheCallersListIsCopied() {
        val controller = CurrentAdsController()
        val callersList = mutableListOf(a)
        controller.setAds(callersList)
        // b is added after setAds, so it must not reach the controller's list, which the size
        // check of 1 confirms.
        callersList.add(b)
        val cached = Ad(id = "b", title = "cached")
        // Writing through cachedAds() is seen by getAd, which returns the cached instance rather
        // than looking in the list.
        controller.cachedAds()["b"] = cached

        assertEquals(1, controller.ads.size)
        assertSame(a, controller.getAd("a"))
        assertSame(cached, controller.getAd("b"))
        assertNull(controller.getAd("x"))
    }
}
