/*
 * Drives a saved-card payment from PaymentDetailsActivity's submit button to
 * ThreeDSSecureActivity, whose ConfirmationModel extra carries the page URL and form. The test
 * posts the buyer's code to the page's confirm address as the page's form would, takes the return
 * URL from the reply, and gives it to the web view's client as if the page had gone there. While
 * the payment id is not in StubServerThreeDSecurePage.paid, that return only shows a dialog and
 * starts nothing; once the id is added, the same return opens PurchaseCompletedActivity. Teardown
 * clears both sets and the credentials so that later tests start without them.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.secure

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.ConfirmationModel
import pl.velvolin.features.lanvomex.domain.model.SessionModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted.PurchaseCompletedActivity
import stubserver.StubServer
import stubserver.StubServerThreeDSecurePage

/** Paying by a saved card opens the provider's 3-D Secure page; passing it pays nothing until the stand-in is told. */
@RunWith(RobolectricTestRunner::class)
class ThreeDSSecureActivityTest {

    @After
    fun tearDown() {
        // Idling first lets work the screens still have queued run before the state it reads is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle()
        StubServerThreeDSecurePage.passed.clear()
        StubServerThreeDSecurePage.paid.clear()
        component.credentialsManager().clearCredentials()
    }

    /**
     * A getter, so every use reads the component again from the application.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    /**
     * Searches the view tree depth first for the first WebView and returns null if there is none.
     */
    private fun webView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun thePagePassedLeavesThePaymentUnpaidUntilTheStandInPaysIt() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The payment runs as a signed-in user, and tearDown clears that sign-in.
        component.credentialsManager().saveSignedIn("380501112244")
        val tx = Transaction(id = "t3", purchaseId = 3, ad = pl.velvolin.features.lanvomex.domain.model.Ad("1001", "Bike", null),
            buyer = Transaction.Person(id = "b", paymentMethod = Transaction.PaymentMethod.CREDIT_CARD), seller = Transaction.Person(id = "s"))
        // A single selected saved card, so submit takes the saved-card path.
        val user = UserModel(cards = listOf(CardModel("c1", "4111 **** 1111", isSelected = true)))
        val ad = com.norravia.common.data.openapi.Ad(id = "1001", title = "Bike")
        val payment = Robolectric.buildActivity(PaymentDetailsActivity::class.java,
            PaymentDetailsActivity.createIntent(app, user, SessionModel("s3", tx), ad, false, null)).setup().get()
        var next: Intent? = null
        // Idling before the click lets the screen's startup work finish.
        shadowOf(Looper.getMainLooper()).idle()
        payment.binding.submitButton.performClick()
        // Only intents with an explicit component count here; any other intent started along the
        // way is taken off the queue and skipped.
        StartApp.waitUntil { next = shadowOf(payment).nextStartedActivity?.takeIf { it.component != null }; next != null }
        assertEquals(ThreeDSSecureActivity::class.java.name, next!!.component?.className)

        val secure = Robolectric.buildActivity(ThreeDSSecureActivity::class.java, next).setup().get()
        assertEquals("Payment", secure.supportActionBar?.title) // the screen's name, not the app's ("Tablica")
        val web = webView(secure.window.decorView)!!
        // The buyer's code on the stand-in's page, posted on as the page's form does; its answer goes to the app's return.
        val model = next!!.getParcelableExtra<ConfirmationModel>("ThreeDSSecureActivity.model")!!
        // The form's MD value identifies this payment: it is posted back to the page and later
        // added to the paid set.
        val id = model.form!!["MD"]!!
        // An HTTP POST to the page URL plus "/confirm", with a form-encoded body whose TermUrl is
        // the app's redirect URL.
        val post = URL(model.url + "/confirm").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("code=1234&MD=$id&TermUrl=${URLEncoder.encode(model.buildRedirectUrl(), "UTF-8")}".toByteArray()) }
        // The reply's script passes the return URL to replace in single quotes, and the regex
        // takes the first such URL.
        val back = Regex("replace\\('([^']*)'").find(post.inputStream.reader().readText())!!.groupValues[1]
        // Calls the client's onPageStarted directly, as the WebView would when it starts loading
        // the return URL.
        web.webViewClient.onPageStarted(web, back, null)
        // The first return only shows a dialog; the next line checks that no screen was started.
        StartApp.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(shadowOf(secure).nextStartedActivity)

        // Adding the id to the paid set is what changes the outcome of the same return URL.
        StubServerThreeDSecurePage.paid += id
        web.webViewClient.onPageStarted(web, back, null)
        // Polls until the screen starts its next activity after the second return.
        StartApp.waitUntil { next = shadowOf(secure).nextStartedActivity; next != null }
        assertEquals(PurchaseCompletedActivity::class.java.name, next!!.component?.className)
    }
}
