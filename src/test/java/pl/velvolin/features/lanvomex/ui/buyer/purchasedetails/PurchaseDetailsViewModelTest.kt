/*
 * Tests PurchaseDetailsViewModel directly, without its activity, against StubServer. Each test
 * builds the view model from the app's generated component and a SavedStateHandle that holds an Ad
 * and an AdDeliveryInfo. It loads the user, types first and last name, then picks shipping, city
 * and post office and submits. Results are read from three places: the state's
 * scrollToFormSection, the purchases StubServerBuyerCheckout recorded, and the ActionEvents
 * collected from actionFlow on a main-thread scope. signIn clears the recorded purchases before
 * each test, so single() and isEmpty() see only that test's request.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.appCoroutineDispatchers
import app.injection.parts.contactDetailsUseCase
import app.injection.parts.tracker2
import app.injection.parts.uaPayUseCase
import app.injection.parts.userNameProvider
import app.injection.parts.userProfileData
import com.norravia.common.data.openapi.Ad
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lanvomex.purchase.InputFieldModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.ShippingMethods
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.lanvomex.City
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.FormSection
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.InputField
import purchaseevents.ActionEvent
import stubserver.StubServer
import stubserver.StubServerBuyerCheckout

/** The checkout's form rules: what the buyer must give before a purchase reaches the server, and what it sends. */
@RunWith(RobolectricTestRunner::class)
class PurchaseDetailsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Used as the user's name, and expected back as the PHONE_NUMBER field's value in the second
     * test.
     */
    private val phone = "+380501112233"

    @Before
    fun signIn() {
        StubServer.start()
        // The start's profile step writes the user's profile; wait for it, then name the user by
        // the phone the buyer's delivery profile is asked with.
        val profile = component.userProfileData()
        // A non-null profile.phone is taken as the sign that the start's profile step has run.
        // Only after that is the name set, so the step cannot overwrite it.
        StartApp.waitUntil(Duration.ZERO) { profile.phone != null }
        profile.setUserName(phone)
        // Cleared before each test so the purchase assertions see only this test's request.
        StubServerBuyerCheckout.purchases.clear()
    }

    private fun viewModel(adId: String): PurchaseDetailsViewModel {
        // The list holds a single method, NOVAPOSHTA, which is the method every test here selects.
        val methods = ShippingMethods(listOf(ShippingMethods.ShippingMethod("np", Transaction.ShippingMethod.NOVAPOSHTA, "Nova Poshta", 5000)))
        val info = AdDeliveryInfo(adId, false, AdDeliveryInfo.Product(45000, 2), AdDeliveryInfo.Buyer(false, false), AdDeliveryInfo.Delivery(emptyList(), true, methods))
        // The keys carry the PurchaseDetailsActivity prefix. The Ad carries only the id, which
        // each test varies.
        val state = SavedStateHandle(mapOf("PurchaseDetailsActivity.ad" to Ad(id = adId), "PurchaseDetailsActivity.ad_delivery_info" to info))
        return PurchaseDetailsViewModel(
            component.userNameProvider(), component.contactDetailsUseCase(), component.uaPayUseCase(),
            component.appCoroutineDispatchers(), component.tracker2(), component.currencyParameterState(), state, app,
        )
    }

    private fun await(condition: () -> Boolean) {
        // Both waits in this class pass Duration.ZERO to waitUntil together with the condition.
        StartApp.waitUntil(Duration.ZERO, condition)
    }

    /** Loads the buyer's profile and fills in the names the form asks for. */
    private fun PurchaseDetailsViewModel.loadAndName() {
        loadUser()
        // Waits for loadUser to fill formFields before typing, so the names go into fields that
        // already exist.
        await { state.value.formFields.isNotEmpty() }
        updateInput(InputFieldModel(InputField.FIRSTNAME, "Olena"))
        updateInput(InputFieldModel(InputField.LASTNAME, "Koval"))
    }

    @Test
    fun withoutAPickUpPointTheFormScrollsThereAndNothingIsBought() {
        val vm = viewModel("1001")
        vm.loadAndName()
        vm.selectShippingMethod(Transaction.ShippingMethod.NOVAPOSHTA)
        vm.submitForm()
        // Runs the submit's queued main-thread work before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A Nova Poshta choice with no city or post office must scroll the form to PICKUP_POINT,
        // and no purchase may reach the server.
        assertEquals(FormSection.PICKUP_POINT, vm.state.value.scrollToFormSection)
        assertTrue(StubServerBuyerCheckout.purchases.isEmpty())
    }

    @Test
    fun aCompleteFormSendsTheRecipientAndOpensThePaymentSession() {
        val vm = viewModel("1001")
        val events = mutableListOf<ActionEvent>()
        val scope = CoroutineScope(Dispatchers.Main)
        // Collection starts before submitForm, so the event that submitting emits is caught in
        // events.
        scope.launch { vm.actionFlow.collect { events += it } }
        vm.loadAndName()
        // The phone field is filled from the user name set in signIn, which is the phone.
        assertEquals(phone, vm.state.value.formFields.first { it.field == InputField.PHONE_NUMBER }.value)
        vm.selectShippingMethod(Transaction.ShippingMethod.NOVAPOSHTA)
        vm.selectCity(City("kyiv", "Kyiv"))
        vm.selectPostOffice(PostOffice("po7", "Branch 7", 7))
        vm.submitForm()
        await { events.isNotEmpty() }
        // Cancelled once the first event arrives, so the collector does not outlive the test.
        scope.cancel()

        val purchase = StubServerBuyerCheckout.purchases.single()
        assertEquals("1001", purchase.adId)
        // The request body must carry the typed first name, the city id, the post office id and
        // the shipping method as JSON pairs.
        listOf("\"firstName\":\"Olena\"", "\"city\":\"kyiv\"", "\"postOffice\":\"po7\"", "\"shippingMethod\":\"NOVAPOSHTA\"")
            .forEach { assertTrue(purchase.body, purchase.body.contains(it)) }
        // Exactly one event must arrive, an OpenSession whose transaction id matches the one
        // recorded for the purchase, with a non-empty session id.
        val session = (events.single() as ActionEvent.OpenSession).session
        assertEquals(purchase.transactionId, session.transaction.id)
        assertTrue(session.sessionId.isNotEmpty())
    }

    @Test
    fun anAdThatIsGoneClosesTheScreen() {
        // Same complete form as the previous test, but with ad id 404404. Here the only event
        // expected is Close.
        val vm = viewModel("404404")
        val events = mutableListOf<ActionEvent>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.actionFlow.collect { events += it } }
        vm.loadAndName()
        vm.selectShippingMethod(Transaction.ShippingMethod.NOVAPOSHTA)
        vm.selectCity(City("kyiv", "Kyiv"))
        vm.selectPostOffice(PostOffice("po7", "Branch 7", 7))
        vm.submitForm()
        await { events.isNotEmpty() }
        scope.cancel()
        assertEquals(ActionEvent.Close, events.single())
    }
}
