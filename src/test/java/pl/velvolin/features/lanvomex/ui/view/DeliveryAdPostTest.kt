/*
 * Robolectric tests of the delivery section in the ad posting form. bicycleForm signs a user in,
 * opens PostAdActivity and waits for the delivery seller config. It then picks category 87 and
 * types a price, after which the section's visibility follows the price. One test chooses a weight
 * and quantities, posts, and checks the settings the StubServer recorded for the new ad. The other
 * moves the price out of range and checks that no settings are recorded. After each test, open
 * forms are closed and credentials cleared.
 */
package pl.velvolin.features.lanvomex.ui.view

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.activities.PostAdActivity
import pl.velvolin.activities.closeForms
import pl.velvolin.activities.deliverySellerConfig
import pl.velvolin.activities.fillDescriptionAndContact
import pl.velvolin.activities.openForm
import pl.velvolin.activities.typeInto
import pl.velvolin.fragments.postad.PostAdFragment
import stubserver.StubServer
import stubserver.StubServerPostedOffers
import stubserver.StubServerDeliveryPosting

/** The posting form's delivery section: shown for an ad the seller config allows, its choices sent for the posted ad. */
@RunWith(RobolectricTestRunner::class)
class DeliveryAdPostTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the Hilt component is looked up from the test's application on each use.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    /** The form on Bicycles (87), once the seller config has been applied (the section reads the category's parameters then). */
    private fun bicycleForm(price: String): PostAdActivity {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app))
        val form = activity.supportFragmentManager.fragments.filterIsInstance<PostAdFragment>().single()
        // waitUntil reports whether the condition came true, so the assertTrue stops the test if
        // the seller config never arrives.
        assertTrue(StartApp.waitUntil { form.deliverySellerConfig() != null })
        // The query "87" picks the category. The wait below for a "Price" field confirms the
        // category's parameters were loaded.
        form.onQueryUpdated("87")
        assertTrue(StartApp.waitUntil { StartApp.texts(activity.findViewById(R.id.dependant_parameters_container)).any { "Price" in it } })
        // The price is typed into the dependent parameters container once its Price field exists.
        activity.typeInto(R.id.dependant_parameters_container, price)
        return activity
    }

    /**
     * The delivery section is expected as the first child of deliveryContainer; the cast throws
     * otherwise.
     */
    private fun PostAdActivity.section(): DeliveryAdPost = findViewById<ViewGroup>(R.id.deliveryContainer).getChildAt(0) as DeliveryAdPost

    /**
     * Flattens the tree including view itself, parents before their children, and counts hidden
     * views and non-text views too.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aBikeWithinThePriceRulesIsPostedWithTheChosenWeightAndQuantity() {
        val activity = bicycleForm("250")
        assertTrue(StartApp.waitUntil { activity.section().isShown })
        val section = activity.section()
        assertTrue(StartApp.waitUntil { views(section).any { it is TextView && it.text.toString() == "Up to 10 kg" } })
        // Clicking the option's text chooses "Up to 10 kg", which is expected to be sent as weight
        // 10.
        views(section).first { it is TextView && it.text.toString() == "Up to 10 kg" }.performClick()
        // "One" is preselected and the quantity is limited: the last checked box can't be unchecked.
        val boxes = views(section.findViewById(R.id.quantityCheckBoxContainer)).filterIsInstance<CheckBox>()
        // With only box 0 checked it is disabled, so it can't be unchecked. Checking box 1
        // re-enables it, and the two checked boxes are expected to be sent as allowedQuantity
        // ["1","many"].
        assertFalse(boxes[0].isEnabled)
        boxes[1].performClick()
        assertTrue(boxes[0].isEnabled)

        activity.typeInto(R.id.titleView, "Road bike, 28 inch")
        activity.fillDescriptionAndContact()
        activity.findViewById<View>(R.id.postAdBtn).performClick()
        assertTrue(StartApp.waitUntil { StartApp.texts(activity.window.decorView).contains("Your ad was posted.") })
        // The last posted ad is the one just submitted, and its id keys the delivery settings.
        val id = StubServerPostedOffers.postedAds.last().id.toString()
        // The settings arrive after the post, so the test waits for them.
        assertTrue(StartApp.waitUntil { StubServerDeliveryPosting.adSettings[id] != null })
        assertEquals("""{"weight":10,"allowedQuantity":["1","many"]}""", StubServerDeliveryPosting.adSettings[id])
    }

    @Test
    fun aPriceOutsideTheRulesHidesTheSectionAndSendsNoDeliverySettings() {
        val activity = bicycleForm("250")
        assertTrue(StartApp.waitUntil { activity.section().isShown })
        // 20000 breaks the price rules that 250 met, so the section is expected to hide.
        activity.typeInto(R.id.dependant_parameters_container, "20000")
        assertTrue(StartApp.waitUntil { !activity.section().isShown })

        activity.typeInto(R.id.titleView, "Road bike, 28 inch")
        activity.fillDescriptionAndContact()
        activity.findViewById<View>(R.id.postAdBtn).performClick()
        assertTrue(StartApp.waitUntil { StartApp.texts(activity.window.decorView).contains("Your ad was posted.") })
        // Null means no delivery settings were recorded for the posted ad.
        assertNull(StubServerDeliveryPosting.adSettings[StubServerPostedOffers.postedAds.last().id.toString()])
    }
}
