/*
 * Checks that BaxterAdManagerImpl's seven-argument loadAd calls the failure callback when a load
 * cannot start. Reflection forces Baxter to the uninitialized state first. The activity comes from
 * Robolectric so the manager and BaxterAdView get a real context and lifecycle.
 */
package com.solrarel.advertising.baxterandroid.domain.manager

import androidx.appcompat.app.AppCompatActivity
import app.advertising.AdvertisingConfigProvider
import com.solrarel.advertising.baxterandroid.Baxter
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A load that cannot start is reported to the failure callback the caller passed. */
@RunWith(RobolectricTestRunner::class)
class BaxterAdManagerImplTest {

    private val noConfig = object : AdvertisingConfigProvider {
        // error makes any call to getClientConfig throw.
        override fun getClientConfig() = error("unused")
        override fun getAdvertisingConfig() = null
        override fun getConfigFlow() = emptyFlow<Nothing>()
    }

    @Test
    fun theSevenArgumentLoadReportsAFailureToItsFailureCallback() {
        // Sets the static initialized field to false, whatever an earlier test left there;
        // setBoolean takes null as the instance because the field is static.
        Baxter::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val manager: BaxterAdManager = BaxterAdManagerImpl(activity, activity.lifecycle, emptyMap<String, String>(), "home", 4, false, noConfig)
        var failed = false
        val failure: (() -> Unit)? = { failed = true }
        // The assertion follows with no wait, so the flag counts only if the manager invokes the
        // failure lambda during this call.
        manager.loadAd(BaxterAdView(activity), 0, "top", emptyMap(), {}, failure, null)
        assertTrue(failed)
    }
}
