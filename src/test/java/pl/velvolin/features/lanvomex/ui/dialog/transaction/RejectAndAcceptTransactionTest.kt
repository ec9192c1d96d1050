/*
 * Tests the seller's rejection flow through RejectTransactionViewModel, and acceptance through
 * confirmTransactionUseCase, against StubServerDelivery. setUp clears the recorded rejections and
 * confirmations so each test reads only its own. loadedViewModel sets the transaction and the
 * seller role, then waits until the reasons have loaded. submitOrShowCustomField returns true when
 * it submits. For the last reason, the first call returns false and reveals the custom field; a
 * later call returns true and sends the typed text. The last test calls the use case directly and
 * inspects the JSON body the server recorded.
 */
package pl.velvolin.features.lanvomex.ui.dialog.transaction

import android.os.Looper
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.appCoroutineDispatchers
import app.injection.parts.confirmTransactionUseCase
import app.injection.parts.rejectTransactionUseCase
import app.lanvomex.state.RejectTransactionState
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.domain.model.Ad
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import stubserver.StubServer
import stubserver.StubServerDelivery

/** The seller accepts or rejects a delivery transaction against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RejectAndAcceptTransactionTest {

    private lateinit var app: AppComponent

    /**
     * Its id t7 is the key the rejection and confirmation maps are read by.
     */
    private val transaction = Transaction(
        id = "t7",
        ad = Ad("a7", "Lamp", null),
        buyer = Transaction.Person(id = "buyer"),
        seller = Transaction.Person(id = "seller"),
    )

    @Before
    fun setUp() {
        StubServer.start()
        StubServerDelivery.rejections.clear()
        StubServerDelivery.confirmations.clear()
        app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun await(done: () -> Boolean) {
        StartApp.waitUntil(Duration.ZERO, done)
    }

    private fun loadedViewModel() = RejectTransactionViewModel(app.rejectTransactionUseCase(), app.appCoroutineDispatchers()).apply {
        setTransaction(transaction)
        setUserType(UserType.SELLER)
        // reasons stays null until the server's list arrives, so each test starts with the list
        // loaded.
        await { reasons.value != null }
    }

    @Test
    fun aPickedReasonIsSentAndTheDialogIsDone() {
        val vm = loadedViewModel()
        assertEquals(StubServerDelivery.rejectionReasons, vm.reasons.value)
        // Index 1 of the server's list is the reason the final assertion expects, "Item damaged".
        vm.selectedReasonIndex.value = 1
        assertTrue(vm.submitOrShowCustomField())
        await { vm.state.value == RejectTransactionState.ActionDoneState }
        assertEquals("Item damaged", StubServerDelivery.rejections["t7"])
    }

    @Test
    fun theLastReasonAsksForOwnWordsFirst() {
        val vm = loadedViewModel()
        vm.selectedReasonIndex.value = StubServerDelivery.rejectionReasons.lastIndex
        assertFalse(vm.submitOrShowCustomField())
        assertTrue(vm.isCustomReasonVisible.value)
        // The padding is deliberate: the server records the reason without its leading and
        // trailing spaces.
        vm.customReason.value = " Buyer asked to cancel "
        assertTrue(vm.submitOrShowCustomField())
        await { vm.state.value == RejectTransactionState.ActionDoneState }
        assertEquals("Buyer asked to cancel", StubServerDelivery.rejections["t7"])
    }

    @Test
    fun aBlankOwnReasonIsRefusedByTheServer() {
        val vm = loadedViewModel()
        vm.selectedReasonIndex.value = StubServerDelivery.rejectionReasons.lastIndex
        // This first call only reveals the custom field. customReason is still empty when the
        // second call submits.
        vm.submitOrShowCustomField()
        assertTrue(vm.submitOrShowCustomField())
        await { vm.state.value is RejectTransactionState.ActionErrorState }
        // The server's own words are shown, not "400 null".
        assertEquals("reason is required", (vm.state.value as RejectTransactionState.ActionErrorState).error.title)
        // A refused submission leaves nothing recorded.
        assertTrue(StubServerDelivery.rejections.isEmpty())
    }

    @Test
    fun acceptingSendsTheCardAndTheSendersNames() {
        val sender = UserModel(firstName = "Olena", lastName = "Shevchenko", patronymic = "Ivanivna")
        // The arguments are the ad id, the transaction id, the card id and the sender; the result
        // is checked only for success.
        val result = app.confirmTransactionUseCase().confirmTransaction("a7", "t7", "c1", sender)
        assertTrue(result.isSuccess)
        val body = StubServerDelivery.confirmations.getValue("t7")
        // The body is checked by substring on its JSON keys and values, and the whole body is the
        // failure message.
        assertTrue(body, body.contains("\"cardId\":\"c1\"") && body.contains("\"patronymic\":\"Ivanivna\""))
    }
}
