/*
 * Tests the seller's delivery settings: the settings activity with its carrier list, toolbar title
 * and cards tab, then DeliveryProviderConfigViewModel toggling carriers and
 * CardManagementViewModel loading and deleting cards, all against StubServerDelivery. setUp clears
 * the carriers and seeds one seller card and one buyer card under the same phone. It then takes
 * the AppComponent and idles the main looper, and only after that sets the phone and the user
 * name. The await helper polls StartApp.waitUntil. The texts helper gathers the text of every
 * TextView in a view tree.
 */
package pl.velvolin.features.lanvomex.ui.config

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.appCoroutineDispatchers
import app.injection.parts.deleteUserCardUseCase
import app.injection.parts.deliveryProviderConfigUseCase
import app.injection.parts.loadUserCardsUseCase
import app.injection.parts.userNameProvider
import app.injection.parts.userProfileData
import app.navigation.IntentFactory
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerDelivery

/** The seller's delivery settings, carriers and saved cards, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DeliveryConfigTest {

    /**
     * Becomes the profile's user name in setUp; the carrier assertion then reads
     * StubServerDelivery.carriers under this same key.
     */
    private val seller = "seller1"
    /**
     * Both card maps are keyed by this phone, which setUp also gives to userNameProvider.
     */
    private val phone = "+380501234567"
    private lateinit var app: AppComponent

    @Before
    fun setUp() {
        StubServer.start()
        // Cleared so that a carrier enabled by one test is not read back by the next.
        StubServerDelivery.carriers.clear()
        StubServerDelivery.sellerCards[phone] = mutableListOf(StubServerDelivery.Card("s1", "41111111"))
        StubServerDelivery.buyerCards[phone] = mutableListOf(StubServerDelivery.Card("b1", "51111111"))
        app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Idled before the phone and the name are set, so startup work waiting on the main looper
        // runs first and cannot overwrite them afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        app.userNameProvider().phone = phone
        app.userProfileData().setUserName(seller)
    }

    private fun await(done: () -> Boolean) {
        StartApp.waitUntil(Duration.ZERO, done)
    }

    /**
     * Walks the tree depth-first in child order. Buttons count too, since they extend TextView,
     * and any view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun settingsScreenListsTheSellersCarriers() {
        val intent = IntentFactory.createDeliveryConfigIntent(app.application)
        // Resolves the factory's intent to the activity the manifest registers, then makes the
        // intent explicit with that class name before building the activity.
        val resolved = app.application.packageManager.resolveActivity(intent, 0)
        intent.setClassName(app.application, resolved!!.activityInfo.name)
        val activity = Robolectric.buildActivity(DeliveryConfigActivity::class.java, intent).setup().get()
        // Carriers load asynchronously, so the snapshot below is taken only after one carrier's
        // name has appeared.
        await { "Nova Poshta" in texts(activity.window.decorView) }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), "Nova Poshta" in shown && "Ukrposhta" in shown && "Carriers" in shown)
        // The toolbar's title is laid out with room to show, in the colour for text on the bar.
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(com.fixeads.olxportugal.R.id.toolbar)
        // single fails the test if no direct child TextView, or more than one, carries the title
        // text.
        val title = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<TextView>().single { it.text == "Delivery methods" }
        assertTrue("title width ${title.width}", title.width > 0)
        assertEquals(com.google.android.material.color.MaterialColors.getColor(toolbar, com.google.android.material.R.attr.colorOnPrimary), title.currentTextColor)

        // The cards tab shows both roles' saved cards.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(com.fixeads.olxportugal.R.id.pager).currentItem = 1
        // Waits for the buyer card's masked number, since that page fills in asynchronously.
        await { "5111 •••• •••• 1111" in texts(activity.window.decorView) }
        // Each card's row: its scheme's name over its number, the number once.
        val cards = texts(activity.window.decorView)
        assertTrue(cards.toString(), "Visa" in cards && "Mastercard" in cards)
        // Counting exactly one catches a row that shows the number twice.
        assertEquals(cards.toString(), 1, cards.count { it == "4111 •••• •••• 1111" })
        // A card's delete control draws an icon, not the divider's grey square.
        assertTrue(activity.findViewById<android.widget.ImageView>(com.fixeads.olxportugal.R.id.deleteBtn).drawable is android.graphics.drawable.VectorDrawable)
    }

    @Test
    fun enablingACarrierIsSavedAndAFixedCarrierStaysAsItWas() {
        val vm = DeliveryProviderConfigViewModel(app.deliveryProviderConfigUseCase(), app.appCoroutineDispatchers())
        val events = mutableListOf<DeliveryProviderConfigViewModel.UiEvent>()
        // Under Robolectric, Dispatchers.Main is the main looper, so events are collected whenever
        // await runs that looper; the scope is cancelled at the end of the test.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.events.collect { events += it } }
        await { vm.state.value is DeliveryProviderConfigViewModel.UiState.UiStateSuccess }
        val loaded = (vm.state.value as DeliveryProviderConfigViewModel.UiState.UiStateSuccess).data
        // The server returns three carriers, and their order here is the order the view model
        // keeps.
        assertEquals(listOf("np", "up", "meest"), loaded.map { it.id })

        // The second argument is the list position; the event that comes back carries the same
        // position, 1.
        vm.updateShippingMethodConfig(loaded[1].copy(enabled = true), 1)
        await { events.isNotEmpty() }
        assertEquals(1, (events.single() as DeliveryProviderConfigViewModel.UiEvent.UiEventPosition).position)
        assertTrue(StubServerDelivery.carriers.getValue(seller).first { it.id == "up" }.enabled)

        // The server refuses to disable this carrier with status 409. The error event follows, and
        // the state still shows the carrier enabled.
        vm.updateShippingMethodConfig(loaded[0].copy(enabled = false), 0)
        // The first event stays in the list, so the refusal is at index 1.
        await { events.size == 2 }
        assertEquals(409, (events[1] as DeliveryProviderConfigViewModel.UiEvent.UiEventError).error.status)
        val after = (vm.state.value as DeliveryProviderConfigViewModel.UiState.UiStateSuccess).data
        assertTrue(after.first { it.id == "np" }.enabled)
        scope.cancel()
    }

    @Test
    fun cardsOfBothRolesLoadAndADeletedCardIsGone() {
        // No load call is made; the state reaches Success on its own after the view model is
        // built.
        val vm = CardManagementViewModel(app.appCoroutineDispatchers(), app.loadUserCardsUseCase(), app.deleteUserCardUseCase())
        await { vm.state.value is CardManagementViewModel.UiState.Success }
        val cards = (vm.state.value as CardManagementViewModel.UiState.Success).data
        assertEquals(listOf("s1"), cards.sellerCards.map { it.id })
        assertEquals(listOf("b1"), cards.buyerCards.map { it.id })

        vm.deleteCard("s1", isSeller = true)
        // A safe cast, because the state can pass through other values while the delete is in
        // flight.
        await { (vm.state.value as? CardManagementViewModel.UiState.Success)?.data?.sellerCards?.isEmpty() == true }
        assertFalse(StubServerDelivery.sellerCards.getValue(phone).any { it.id == "s1" })

        // An id the server does not know ends in a DeleteError with status 404, and that error
        // replaces the Success state.
        vm.deleteCard("nope", isSeller = false)
        await { vm.state.value is CardManagementViewModel.UiState.DeleteError }
        assertEquals(404, (vm.state.value as CardManagementViewModel.UiState.DeleteError).error.status)
    }
}
