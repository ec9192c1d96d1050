/*
 * Turns on the car-parts flag, marks category "87" as a parts category and gives ad "1001" one
 * compatible vehicle in StubServer. It primes the parts categories and the current ads, then opens
 * AdActivity. It waits for the compatibility button, checks its label, taps it, and reads the
 * vehicle rows from the dialog's list. @After closes the screens, empties both StubServer tables
 * and turns the flag back off, so other tests see category 87 as an ordinary category.
 */
package pl.velvolin.app.ad.fragment

import android.view.View
import android.view.ViewGroup
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.carPartsPostingExperimentWrapper
import app.injection.parts.currentAdsController
import app.injection.parts.offersRestService
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.motors_parts_module.impl.CompatibilityDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.activities.AdActivity
import stubserver.StubServer
import stubserver.StubServerCarPartsConfig
import stubserver.StubServerPartsLookupAndCompatibility

/** Car-parts compatibility on the ad page: an ad of a parts category shows the labelled compatibility button, which lists the vehicles its part fits. */
@RunWith(RobolectricTestRunner::class)
class AdCarPartsCompatibilityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun clear() {
        StartApp.closeScreens()
        StubServerCarPartsConfig.partsCategories.clear()
        StubServerPartsLookupAndCompatibility.compatibilities.clear()
        StartApp.setFlag("CARS-27653", false)
    }

    @Test
    fun theCompatibilityButtonListsTheVehiclesThePartFits() {
        StubServer.start()
        StartApp.setFlag("CARS-27653", true)
        // Category "87" must be a parts category, since ad 1001 sits in it and the button only
        // shows for parts ads.
        StubServerCarPartsConfig.partsCategories += "87"
        // One vehicle as JSON, whose make, model, submodel and years the dialog row must show.
        StubServerPartsLookupAndCompatibility.compatibilities["1001"] = listOf("""{"make":"BMW","model":"3","submodel":"E90","fromYear":"2005","toYear":"2012","fuel":"diesel","engine":"2.0"}""")
        // The parts categories as the posting form's start learns them (PostAdCarParts.bind).
        runBlocking { component.carPartsPostingExperimentWrapper().refreshPartsCategories(this, component.partsConfigurationManagementRepository()) }
        // The stand-in's ad 1001 is in category 87 (Bicycles), here a parts category.
        component.currentAdsController().ads = listOf(runBlocking { component.offersRestService().getAd("1001") }.data!!)
        // The ad is already in currentAdsController, so the page opens on that copy.
        StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, "1001", null, 1, true))).setup().get().let { activity ->
            var button: View? = null
            // The lookup runs on every pass because the container can be added after setup.
            // isShown also requires every ancestor to be visible.
            assertTrue(StartApp.waitUntil { button = activity.findViewById<ViewGroup?>(R.id.adCompatibilityBatchContainer)?.findViewById(R.id.compatibility_button); button?.isShown == true })
            assertEquals("Compatible vehicles", (button as android.widget.TextView).text.toString())
            button!!.performClick()
            var dialog: CompatibilityDialogFragment? = null
            // The dialog fragment is found by its tag and waited for until its Dialog exists,
            // because the fragment can be added before the dialog is created.
            assertTrue(StartApp.waitUntil { dialog = activity.supportFragmentManager.findFragmentByTag("New compatibility dialog") as CompatibilityDialogFragment?; dialog?.dialog != null })
            val list = dialog!!.dialog!!.findViewById<View>(R.id.results_list)
            // The dialog's list is never laid out by a window, so measuring and laying it out at
            // 1080×1920 binds its rows before the texts are read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // The row starts with make, model and submodel and holds the year range in brackets,
            // built from the JSON's fromYear and toYear.
            assertTrue(StartApp.texts(list).toString(), StartApp.texts(list).any { it.startsWith("BMW 3 E90") && "(2005-2012)" in it })
        }
    }
}
