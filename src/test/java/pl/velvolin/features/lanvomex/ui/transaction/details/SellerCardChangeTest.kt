/*
 * Tests TransactionChangeSellerCardViewModel against StubServerDelivery. loadCard shows the
 * seller's card for a transaction, and changeCard records a new card for that transaction in
 * transactionCards. A second loadCard then shows the new card. A seller with no cards gets the
 * Empty state. awaitState idles the main looper until the state matches or five seconds pass.
 */
package pl.velvolin.features.lanvomex.ui.transaction.details

import android.os.Looper
import app.injection.AppComponent
import app.injection.parts.appCoroutineDispatchers
import app.injection.parts.changeCardUseCase
import app.injection.parts.userNameProvider
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.domain.model.Ad
import pl.velvolin.features.lanvomex.domain.model.Transaction
import stubserver.StubServer
import stubserver.StubServerDelivery

/** The seller changes the payout card of a transaction, and the new card is then shown. */
@RunWith(RobolectricTestRunner::class)
class SellerCardChangeTest {

    /**
     * Serves as the transaction's seller id, the key for the seeded cards, and the phone given to
     * userNameProvider.
     */
    private val sellerPhone = "+380501112233"
    private lateinit var app: AppComponent

    private val transaction = Transaction(
        id = "t1",
        ad = Ad("a1", "Bike", null),
        buyer = Transaction.Person(id = "buyer"),
        seller = Transaction.Person(id = sellerPhone),
    )

    @Before
    fun setUp() {
        StubServer.start()
        // Cleared so a card changed in one test is not seen by the next.
        StubServerDelivery.transactionCards.clear()
        StubServerDelivery.sellerCards[sellerPhone] =
            mutableListOf(StubServerDelivery.Card("c1", "41111111"), StubServerDelivery.Card("c2", "51111111"))
        app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The start's work runs first: signed out, the profile initializer clears the phone.
        shadowOf(Looper.getMainLooper()).idle()
        app.userNameProvider().phone = sellerPhone
    }

    private fun viewModel() = TransactionChangeSellerCardViewModel(app.appCoroutineDispatchers(), app.changeCardUseCase())

    /** Runs the main looper until the state is [expected] or a few seconds have passed. */
    private fun awaitState(vm: TransactionChangeSellerCardViewModel, expected: (TransactionChangeSellerCardViewModel.ViewState?) -> Boolean) {
        // After 5000 ms the loop ends without failing; the assertion that follows then reports the
        // wrong state.
        val deadline = System.currentTimeMillis() + 5_000
        while (!expected(vm.state.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The 20 ms pause gives work running off the main looper time to finish between idles.
            Thread.sleep(20)
        }
    }

    @Test
    fun theDefaultCardIsShownAndAChangedCardReplacesIt() {
        val vm = viewModel()
        vm.loadCard(transaction)
        awaitState(vm) { it is TransactionChangeSellerCardViewModel.ViewState.ShowCardState }
        assertEquals("c1", (vm.state.value as TransactionChangeSellerCardViewModel.ViewState.ShowCardState).card.id)

        vm.changeCard("c2", transaction)
        awaitState(vm) { it == TransactionChangeSellerCardViewModel.ViewState.CardChanged }
        assertEquals(TransactionChangeSellerCardViewModel.ViewState.CardChanged, vm.state.value)
        assertEquals("c2", StubServerDelivery.transactionCards["t1"])

        // Loading again reads the transaction's card back, now c2.
        vm.loadCard(transaction)
        awaitState(vm) { it is TransactionChangeSellerCardViewModel.ViewState.ShowCardState }
        assertEquals("c2", (vm.state.value as TransactionChangeSellerCardViewModel.ViewState.ShowCardState).card.id)
    }

    @Test
    fun aSellerWithoutCardsGetsTheEmptyState() {
        // Removing the seller's entry leaves the seller with no cards, which leads to the Empty
        // state.
        StubServerDelivery.sellerCards.remove(sellerPhone)
        val vm = viewModel()
        vm.loadCard(transaction)
        awaitState(vm) { it == TransactionChangeSellerCardViewModel.ViewState.Empty }
        assertEquals(TransactionChangeSellerCardViewModel.ViewState.Empty, vm.state.value)
    }
}
