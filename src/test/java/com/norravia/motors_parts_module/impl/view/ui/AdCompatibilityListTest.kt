package com.norravia.motors_parts_module.impl.view.ui

import android.view.View
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.currentAdsController
import app.injection.parts.offersRestService
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.common.data.openapi.Ad
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.velvolin.activities.AdActivity
import stubserver.StubServer
import stubserver.StubServerPart04Results11
import stubserver.StubServerPart06P06k

/** Job 28 on the ad page where the compatibility list is on (Poland): an ad of a parts category lists its part's sections. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mcc260")
class AdCompatibilityListTest {

    @After
    fun clear() {
        StubServerPart04Results11.partsCategories.clear()
        StubServerPart06P06k.compatibilities.clear()
    }

    @Test
    fun aPartsAdShowsTheCompatibilityList() {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        StubServer.start()
        StubServerPart04Results11.partsCategories += "87"
        StubServerPart06P06k.compatibilities["1001"] = listOf("""{"make":"BMW","model":"3","fromYear":"2005","toYear":"2012"}""")
        val ad = runBlocking { component.offersRestService().getAd("1001") }.data!!
        component.currentAdsController().ads = listOf(ad.copy(category = Ad.Category("87")))
        Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, "1001", null, 1, true)).setup().get().let { activity ->
            val list = { activity.findViewById<View>(R.id.adCompatibilityContainer) }
            assertTrue(StartApp.waitUntil { list().isShown && "Compatible cars" in StartApp.texts(list()) })
            assertTrue(StartApp.texts(list()).containsAll(listOf("OEM number", "Important information")))
        }
    }
}
