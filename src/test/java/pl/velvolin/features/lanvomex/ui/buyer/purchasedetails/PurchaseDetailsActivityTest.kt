package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails

import android.os.Looper
import app.StartApp
import app.auth.credentials.signInThroughLogin
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.lanvoMexApi
import app.injection.parts.userNameProvider
import app.injection.parts.userProfileData
import kotlinx.coroutines.runBlocking
import com.norravia.common.data.openapi.Ad
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.domain.model.StatusDetails
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.lanvomex.City
import pl.velvolin.features.lanvomex.domain.model.lanvomex.CourierDetails
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.PostOfficePickerViewModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.InputField
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import lanvomex.purchase.InputFieldModel
import pl.velvolin.features.lanvomex.domain.usecase.LoadAdDeliveryInfoUseCase
import pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted.PurchaseCompletedActivity
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListActivity
import stubserver.StubServerSalesAndBadges
import stubserver.StubServerDelivery
import stubserver.StubServerBuyerCheckout
import stubserver.StubServerBuyerDeliveryOffer
import stubserver.StubServerAuthorizationCodes
import stubserver.StubServer

/** The ad's delivery button opens the checkout, which shows the carrier and the buyer's details from the server. */
@RunWith(RobolectricTestRunner::class)
class PurchaseDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        shadowOf(Looper.getMainLooper()).idle()
        component.credentialsManager().clearCredentials()
        StubServerBuyerDeliveryOffer.offers.remove("1001")
        StubServerDelivery.buyerCards.remove("+380501112233")
    }

    private fun await(condition: () -> Boolean) {
        StartApp.waitUntil(done = condition)
    }

    /** What the form's text fields hold (their values are editable texts, not plain texts). */
    private fun fieldValues(view: android.view.View): List<String> {
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
            listOfNotNull(node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.EditableText)?.text) + node.children.flatMap { walk(it) }
        return when (view) {
            is androidx.compose.ui.node.RootForTest -> walk(view.semanticsOwner.unmergedRootSemanticsNode)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { fieldValues(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    private fun find(view: android.view.View, text: String): android.view.View? = when {
        view is android.widget.TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun openCheckout(): org.robolectric.android.controller.ActivityController<PurchaseDetailsActivity> {
        StubServer.start()
        val phone = "+380501112233"
        // Signed in through the login screen with the phone's digits: the sign-in page's code comes back to it.
        signInThroughLogin { StubServerAuthorizationCodes.issueCode(it, phone.removePrefix("+")) }
        // The login's profile step writes the user's profile: wait for it, then name the user by the phone.
        val profile = component.userProfileData()
        await { profile.phone != null }
        profile.setUserName(phone)
        // The user's phone is their delivery id: the stand-in names the signed-in buyer by it.
        profile.setPhone(phone)
        // The ad's delivery offer as the ad page loads it from the stand-in: its seller ships with Nova Poshta.
        StubServerBuyerDeliveryOffer.offers["1001"] = StubServerBuyerDeliveryOffer.Offer(45000, 2, emptyList())
        val info = runBlocking { LoadAdDeliveryInfoUseCase(component.lanvoMexApi(), component.userNameProvider())("1001") }.getOrThrow()

        // The ad page's delivery button starts the checkout from its activity.
        val adPage = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        PurchaseDetailsActivity.start(adPage, Ad(id = "1001", title = "Bike"), info)
        val intent = shadowOf(adPage).nextStartedActivity
        assertEquals(PurchaseDetailsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(PurchaseDetailsActivity::class.java, intent).setup()
    }

    @Test
    fun theCheckoutOpensWithTheCarrierAndTheBuyersContactDetails() {
        val controller = openCheckout()
        var texts = emptyList<String>()
        await {
            texts = StartApp.texts(controller.get().window.decorView) + fieldValues(controller.get().window.decorView)
            texts.contains("Contact details") && texts.any { "501112233" in it }
        }
        assertTrue("texts on screen: $texts", texts.contains("Nova Poshta") && texts.contains("Contact details"))
        assertTrue("texts on screen: $texts", texts.any { "501112233" in it })
        controller.pause().stop().destroy()
    }

    @Test
    fun aCourierDeliveryShowsTheAddressTypedAndTheBuyersPhone() {
        StubServerBuyerCheckout.purchases.clear()
        StubServerDelivery.buyerCards["+380501112233"] = mutableListOf(StubServerDelivery.Card("bc1", "41111111"))
        val controller = openCheckout()
        val activity = controller.get()
        val vm = ViewModelProvider(activity)[PurchaseDetailsViewModel::class.java]
        await { vm.state.value.formFields.isNotEmpty() }
        vm.updateInput(InputFieldModel(InputField.FIRSTNAME, "Olena"))
        vm.updateInput(InputFieldModel(InputField.LASTNAME, "Koval"))
        vm.selectShippingMethod(Transaction.ShippingMethod.NPCOURIER)
        vm.selectCity(City("bilky", "Bilky"))
        vm.selectCourierDetails(CourierDetails("Shevchenka St", "5", "12", null))
        vm.submitForm()
        var payment: android.content.Intent? = null
        await { payment = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: payment; payment != null }
        val paymentController = Robolectric.buildActivity(PaymentDetailsActivity::class.java, payment!!).setup()
        // The address typed (was "Bilky, ") and the signed-in buyer's phone (the Phone row was empty).
        var texts = emptyList<String>()
        await { texts = StartApp.texts(paymentController.get().window.decorView); "Bilky, Shevchenka St, 5, 12" in texts && "+380501112233" in texts }
        assertTrue("texts on screen: $texts", "Bilky, Shevchenka St, 5, 12" in texts && "+380501112233" in texts)
        paymentController.pause().stop().destroy()
        controller.pause().stop().destroy()
    }

    @Test
    fun continuingOpensThePaymentStepWithTheServersTransaction() {
        StubServerBuyerCheckout.purchases.clear()
        StubServerDelivery.buyerCards["+380501112233"] = mutableListOf(StubServerDelivery.Card("bc1", "41111111"))
        val controller = openCheckout()
        val activity = controller.get()
        val vm = ViewModelProvider(activity)[PurchaseDetailsViewModel::class.java]
        await { vm.state.value.formFields.isNotEmpty() }
        vm.updateInput(InputFieldModel(InputField.FIRSTNAME, "Olena"))
        vm.updateInput(InputFieldModel(InputField.LASTNAME, "Koval"))
        vm.selectShippingMethod(Transaction.ShippingMethod.NOVAPOSHTA)
        vm.selectCity(City("kyiv", "Kyiv"))
        // The pick-up point as its picker gives it: the pick-up line names it (was "Kyiv, ").
        val office = runBlocking { PostOfficePickerViewModel(component.lanvoMexApi(), app, SavedStateHandle(mapOf("city_id" to "kyiv",
            "city_name" to "Kyiv", "shipping_method" to Transaction.ShippingMethod.NOVAPOSHTA, "ad" to Ad(id = "1001", weight = 2)))).loadItems() }.first.first()
        vm.selectPostOffice(office)
        assertTrue(StartApp.waitUntil { "Kyiv, Central St 1" in StartApp.texts(activity.window.decorView) })
        vm.submitForm()
        var payment: android.content.Intent? = null
        // Only the payment step counts: the screen may have asked for a login while the session loaded.
        await { payment = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: payment; payment != null }
        assertEquals(PaymentDetailsActivity::class.java.name, payment?.component?.className)
        assertEquals("1001", StubServerBuyerCheckout.purchases.single().adId)

        val paymentController = Robolectric.buildActivity(PaymentDetailsActivity::class.java, payment!!).setup()
        var texts = emptyList<String>()
        await {
            texts = StartApp.texts(paymentController.get().window.decorView)
            texts.contains("Olena") && texts.contains("500 EUR") && texts.contains("Pay by card")
        }
        // The payment step shows the recipient sent, the transaction's total (item 450 + delivery 50) and the server's payment methods.
        assertTrue("texts on screen: $texts", texts.contains("Olena") && texts.contains("Koval") && texts.contains("500 EUR"))
        // The carrier and the pick-up point chosen; the legal line's sentences apart.
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("Nova Poshta", "Kyiv, Central St 1")))
        assertTrue("texts on screen: $texts", texts.any { "buyer terms. By paying" in it })
        assertTrue("texts on screen: $texts", texts.contains("Pay by card") && texts.contains("Cash on delivery"))
        // The summary: item and delivery prices under the binding's labels.
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("Item price", "450 EUR", "Delivery price", "50 EUR")))
        // The app's market is Portugal: every amount is in its currency, none in another market's.
        assertFalse("texts on screen: $texts", texts.any { "₴" in it })
        // The buyer's saved card is the one offered.
        assertFalse("texts on screen: $texts", texts.contains("No saved cards"))

        // Cash on delivery chosen: the server keeps it, the Pay button names it, and paying opens the done screen.
        val screen = paymentController.get()
        // Card, the method chosen at first, labels the Pay button with the total.
        await { screen.binding.submitButton.text.toString() == "Pay 500 EUR" }
        assertEquals("Pay 500 EUR", screen.binding.submitButton.text.toString())
        var row: android.view.View? = null
        await { row = find(screen.window.decorView, "Cash on delivery"); row != null }
        while (!row!!.hasOnClickListeners()) row = row!!.parent as android.view.View
        row!!.performClick()
        await { screen.binding.submitButton.text.toString() == "Pay on delivery" }
        val sale = StubServerSalesAndBadges.transactions.first { it.json.contains("\"id\":\"${StubServerBuyerCheckout.purchases.single().transactionId}\"") }
        assertTrue(sale.json, sale.json.contains("\"paymentMethod\":\"CASH_ON_DELIVERY\""))
        screen.binding.submitButton.performClick()
        var done: android.content.Intent? = null
        await { done = shadowOf(screen).nextStartedActivity?.takeIf { it.component != null } ?: done; done != null }
        assertEquals(PurchaseCompletedActivity::class.java.name, done?.component?.className)
        // The done screen: a title, the button's label and the close icon.
        val completed = Robolectric.buildActivity(PurchaseCompletedActivity::class.java, done).setup().get()
        assertTrue(StartApp.texts(completed.window.decorView).containsAll(listOf("Thank you!", "Order details")))
        assertTrue(completed.binding.closeBtn.drawable != null)
        // Its button opens the order, which reads the server's status: waiting for the seller (was "Unknown status").
        completed.binding.checkPurchase.performClick()
        val details = Robolectric.buildActivity(TransactionDetailsActivity::class.java, shadowOf(completed).nextStartedActivity).setup().get()
        assertTrue(StartApp.waitUntil { details.viewModel.transactionState.value?.statusDetails == StatusDetails.WAITING_FOR_SELLER &&
            "City bike, 28 inch" in StartApp.texts(details.window.decorView) })
        assertFalse(StartApp.texts(details.window.decorView).contains("Unknown status"))
        // The buyer's own order reads as theirs (was the seller's "Accept or reject the order"), and is in their list.
        assertTrue(StartApp.texts(details.window.decorView).toString(), "Waiting for the seller to accept" in StartApp.texts(details.window.decorView))
        val list = Robolectric.buildActivity(TransactionListActivity::class.java, details.returnIntent.setClass(app, TransactionListActivity::class.java)).setup().get()
        assertTrue(StartApp.waitUntil { "City bike, 28 inch" in StartApp.texts(list.window.decorView) })
        paymentController.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
