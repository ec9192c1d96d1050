/*
 * Opens the post-ad form while signed in, waits for the delivery seller config, selects category
 * 87, types a price and waits for the commission summary texts. For this test the category
 * parameters that StubServerPostingCategoryParameters serves are changed from EUR to UAH. That map
 * is shared by other tests, so signOut puts the saved list back, closes the forms and clears the
 * credentials.
 */
package pl.velvolin.widgets.inputs.compose

import android.view.View
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.activities.PostAdActivity
import pl.velvolin.activities.closeForms
import pl.velvolin.activities.deliverySellerConfig
import pl.velvolin.activities.openForm
import pl.velvolin.activities.typeInto
import pl.velvolin.fragments.postad.PostAdFragment
import stubserver.StubServer
import stubserver.StubServerPostingCategoryParameters

/** The price field of an ad that can go with delivery shows the seller's commission (SellerTakeRateSummary). */
@RunWith(RobolectricTestRunner::class)
class PriceViewTakeRateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    /** Bicycles' price in hryvnias (the commission is shown for UAH only), put back after. */
    private val bikeParameters = StubServerPostingCategoryParameters.parameters.getValue("87")

    @After
    fun signOut() {
        StubServerPostingCategoryParameters.parameters["87"] = bikeParameters
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun aBikesPriceShowsThePrivateSellersCommission() {
        // The currency entry in each parameter string is replaced before the form is opened, so
        // the form fetches the changed parameters.
        StubServerPostingCategoryParameters.parameters["87"] = bikeParameters.map { it.replace(""""EUR":"€"""", """"UAH":"₴"""") }
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app))
        val form = activity.supportFragmentManager.fragments.filterIsInstance<PostAdFragment>().single()
        // The category is chosen only after the seller config exists; waitUntil returns whether it
        // appeared, and the assertion fails otherwise.
        assertTrue(StartApp.waitUntil { form.deliverySellerConfig() != null })
        form.onQueryUpdated("87")
        val fields = activity.findViewById<View>(R.id.dependant_parameters_container)
        // The wait for the Price label makes sure the field exists before typing into it.
        assertTrue(StartApp.waitUntil { StartApp.texts(fields).any { "Price" in it } })
        // Types 250 into the field inside the dependant parameters container, which produces the
        // summary checked next.
        activity.typeInto(R.id.dependant_parameters_container, "250")
        // Bicycles (87) take 5% from a private seller (StubServerDeliveryPosting's seller config): 13 of 250, 237 left.
        assertTrue(StartApp.waitUntil { StartApp.texts(fields).containsAll(listOf("Item", "250 EUR", "-13 EUR", "5%", "Summary", "237 EUR")) })
    }
}
