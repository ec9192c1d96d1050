/*
 * Tests the promote screen's choice of paid extras for an ad and its hand-off to the pay screen,
 * under Robolectric with StubServer. The first test reaches PromoteAdActivity through the edit
 * flow on PostAdActivity, and the others start it with PromoteAdActivity.start from a plain
 * activity. Every test checks the running total through the continue button's label. The helpers
 * share one polling primitive, waitFor, which drains a frame and then retries its getter through
 * StartApp.waitUntil until the getter returns non-null; texts and click are built on it. signOut
 * undoes each test's changes to credentials, StubServerTransactions and StubServerInvoiceData.
 */
package com.syletia.olx.monetization.presentation.promote

import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.EditText
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.catalogueApi
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.common.core.Country
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.velvolin.activities.PostAdActivity
import pl.velvolin.activities.awaitField
import pl.velvolin.activities.closeForms
import pl.velvolin.activities.fillDescriptionAndContact
import pl.velvolin.activities.openForm
import pl.velvolin.activities.typeInto
import stubserver.StubServer
import stubserver.StubServerInvoiceData
import stubserver.StubServerTransactions

/** The promote screen: the edit success screen's promote tap opens PromoteAdActivity with the VAS choice for the edited ad; a choice goes on to the pay screen. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the whole VAS list (bundles and single promotions) on one screen under the app bar's title
class PromoteAdActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
        // Turned on only by the invoice test, and set back to off here so it does not carry into
        // other tests.
        StubServerTransactions.invoiceDataRequired = false
        // Removed so the invoice test's wait on this key cannot be satisfied by a value left from
        // an earlier test.
        StubServerInvoiceData.data.remove("address")
    }

    @Test
    fun editSuccessPromoteTapOpensTheVasChoiceAndAChoiceGoesToPay() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("seller")
        val id = runBlocking {
            // Creates the ad on StubServer through the app's catalogue API; runBlocking waits for
            // the suspend call, and the returned id must be present and numeric or the test fails
            // here.
            component.catalogueApi().postOffer(buildJsonObject { put("category_id", JsonPrimitive("1")); put("title", JsonPrimitive("Old lamp")) }, "s-1")
        }.id!!.toInt()
        val editing = openForm(PostAdActivity::class.java, IntentFactory.createEditAdIntent(app, id))
        // Waiting for the stored title shows the edit form has loaded this ad before it is
        // changed.
        editing.awaitField(R.id.titleView, "Old lamp") // the form has the ad
        editing.typeInto(R.id.titleView, "Brass table lamp")
        editing.fillDescriptionAndContact()
        editing.findViewById<View>(R.id.postAdBtn).performClick()
        // Searches the screen shown after posting for a clickable node labelled Promote; click
        // waits until that node appears.
        click(editing.window.decorView, "Promote")

        val intent = shadowOf(editing).nextStartedActivity
        assertEquals(PromoteAdActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // 0 is getIntExtra's default, so a missing extra fails this comparison.
        assertEquals(id, intent.getIntExtra("adId", 0))
        assertEquals("editing_flow", intent.getStringExtra("source"))

        // Closes the edit forms before the promote screen is built from the recorded intent.
        closeForms()
        val promote = Robolectric.buildActivity(PromoteAdActivity::class.java, intent).setup().get()
        // The header must carry the edited title rather than the old one, and the bundle, the
        // single offer and the prompt must all be drawn.
        texts(promote, "Promote \"Brass table lamp\"", "Midi bundle", "Highlight", "Pick a feature")
        // trimEnd lets the path match with or without a trailing slash; the VAS list must have
        // been requested for this ad.
        assertTrue(StubServer.received.any { it.path.trimEnd('/').endsWith("/vas-list") && it.query["ad_id"] == id.toString() })
        assertEquals(id.toString(), promote.trackingHelperParameters.adId)

        click(promote.window.decorView, "Highlight")
        // continueLabel first waits for the label with the expected total, then click taps that
        // button.
        click(promote.window.decorView, continueLabel(promote, "5.00 EUR"))
        texts(promote, "Pay €5")
        // The pay screen must have priced the chosen product.
        assertTrue(StubServer.received.any { it.path.endsWith("/pricing/") && it.query["product_ids[]"] == "highlight" })
    }

    /** One bundle at a time: choosing another bundle replaces the first; single promotions add to it; the product named by the opener comes chosen. */
    @Test
    fun bundlesReplaceEachOtherAndTheNamedProductComesChosen() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("seller")
        val opener = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // productName names the product that must come preselected, so the first label checked
        // already shows a total.
        PromoteAdActivity.start(opener, 101, source = "myads", productName = "Midi")
        val promote = Robolectric.buildActivity(PromoteAdActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        texts(promote, "Promote \"Road bike\"")
        // With Midi preselected, the total reads 10.00 EUR.
        continueLabel(promote, "10.00 EUR")
        // Choosing the Maxi bundle replaces Midi, so the total becomes 15.00 EUR rather than
        // 25.00.
        click(promote.window.decorView, "Maxi bundle")
        continueLabel(promote, "15.00 EUR")
        // Top ad adds to the bundle: 15.00 + 9.00 = 24.00 EUR.
        click(promote.window.decorView, "Top ad")
        continueLabel(promote, "24.00 EUR")
        // Tapping the chosen bundle again removes it, which leaves only Top ad at 9.00 EUR.
        click(promote.window.decorView, "Maxi bundle")
        continueLabel(promote, "9.00 EUR")
    }

    /** Two single promotions go on to the pay screen together: each is priced there and the total is what is paid. */
    @Test
    fun twoPromotionsArePricedTogetherOnThePayScreen() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("seller")
        val opener = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        PromoteAdActivity.start(opener, 101, source = "myads")
        val promote = Robolectric.buildActivity(PromoteAdActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        click(promote.window.decorView, "Highlight")
        click(promote.window.decorView, "Top ad")
        // Highlight at 5.00 plus Top ad at 9.00 gives the 14.00 EUR total.
        click(promote.window.decorView, continueLabel(promote, "14.00 EUR"))
        // The pay screen must list each product's price and pay their sum.
        texts(promote, "€5", "€9", "Pay €14")
    }

    /** On Romania's site (the test's country; this app's is Portugal, which has no form) a payment that needs invoice data opens the form on the pay screen; what is filled in is saved; the payment stays unpaid. */
    @Test
    fun theInvoiceFormOnThePayScreenSavesItsData() {
        StubServer.start()
        // The country the app read at its start (res country_code) replaced for this test's app alone.
        @Suppress("UNCHECKED_CAST")
        (AppComponent::class.java.getDeclaredField("singletons").apply { isAccessible = true }.get(component) as MutableMap<String, Any>)["Country"] = Country.Romania
        // Makes StubServer require invoice data for the payment, which is what brings up the form.
        StubServerTransactions.invoiceDataRequired = true
        component.credentialsManager().saveSignedIn("seller")
        val opener = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        PromoteAdActivity.start(opener, 101, source = "myads")
        val promote = Robolectric.buildActivity(PromoteAdActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        click(promote.window.decorView, "Highlight")
        click(promote.window.decorView, continueLabel(promote, "5.00 EUR"))
        // Besides the price, the pay screen must show the invoice form with a city already shown.
        texts(promote, "Pay €5", "Invoice data", "Cluj-Napoca")
        mapOf(R.id.invoiceFirstName to "Ana", R.id.invoiceLastName to "Pop", R.id.invoiceEmail to "ana@example.ro", R.id.invoicePhone to "0722000000", R.id.invoiceAddress to "Str. Lunga 5")
            .forEach { (id, text) -> promote.findViewById<EditText>(id).setText(text) }
        promote.findViewById<View>(R.id.invoiceSubmitButton).performClick()
        // Waits for the address the form sent to reach StubServer; takeIf keeps the wait going
        // while the key is absent or holds another value.
        waitFor { StubServerInvoiceData.data["address"]?.takeIf { it == "Str. Lunga 5" } }
        // The other saved fields, read in this key order, must equal the expected values,
        // including the type and the city id the form sent.
        assertEquals(listOf("private", "Ana", "Pop", "ana@example.ro", "1"), listOf("type", "first_name", "last_name", "email", "city_id").map { StubServerInvoiceData.data[it] })
        promote.findViewById<View>(R.id.payButton).performClick()
        // Waits for a transaction whose product codes are exactly highlight, ignoring any other
        // transaction.
        val transaction = waitFor { StubServerTransactions.transactions.values.firstOrNull { it.codes == listOf("highlight") } }
        assertEquals(false, transaction.paid)
    }

    /**
     * Each round lays out the window at 1080 by 4000 pixels and returns the texts only once all
     * the expected ones are present, so waitFor keeps retrying on null; on failure, the message
     * holds the texts read at that moment.
     */
    private fun texts(activity: android.app.Activity, vararg expected: String): List<String> = waitFor({ StartApp.texts(activity.window.decorView).toString() }) {
        activity.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
        StartApp.texts(activity.window.decorView).takeIf { it.containsAll(expected.toList()) }
    }

    /** The continue button's text, which says the total of the chosen products. */
    private fun continueLabel(activity: android.app.Activity, total: String): String =
        "Continue to payment ($total)".also { texts(activity, it) }

    private fun click(view: View, label: String) {
        // The failure message lists the texts then in the view.
        val node = waitFor({ "no '$label' in ${StartApp.texts(view)}" }) {
            // Unlike the click helpers in the other tests, the label only has to be one of the
            // texts of the clickable node itself or of its direct children; firstOrNull returns
            // null while nothing matches, so waitFor retries.
            nodes(view).firstOrNull { node ->
                node.config.contains(SemanticsActions.OnClick) &&
                    (listOf(node) + node.children).any { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            }
        }
        // Fires the click action directly, then drains the looper.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Any> waitFor(describe: () -> String = { "" }, get: () -> T?): T {
        var value: T? = null
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // a frame first: views added since are attached to the window
        // The getter's last result is kept in value; if waitUntil returns without a non-null
        // result, the elvis below throws with the describe message.
        StartApp.waitUntil { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached; " + describe())
    }

    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Pre-order list of a node and all its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
