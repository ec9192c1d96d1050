/*
 * Checks the paged transactions that TransactionListViewModel yields for the SELLER and BUYER
 * types, without any activity. setUp seeds a waiting sale, s1, by this phone and an accepted
 * purchase, b1, by this phone from another seller. listed builds a view model with the type in its
 * SavedStateHandle and sets the status filter. It then collects getPagingData into an
 * AsyncPagingDataDiffer on the main dispatcher and polls the looper until the snapshot has items.
 * The returned ids show which transaction each type and status lets through.
 */
package pl.velvolin.features.lanvomex.ui.transaction.list

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.injection.AppComponent
import app.injection.parts.transactionListUseCase
import app.injection.parts.userNameProvider
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.domain.model.Transaction
import stubserver.StubServer
import stubserver.StubServerSalesAndBadges

/** The transactions list's pages, as the seller and as the buyer, from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TransactionListPagingTest {

    private val phone = "+380501112299"
    /**
     * Set in setUp and used by listed to build each view model from the app's own use case.
     */
    private lateinit var app: AppComponent

    /**
     * Builds a minimal transaction body. The ad id is "a" plus the id and the title is "Bike "
     * plus the id, so json("s1", …) gives ad "as1" titled "Bike s1".
     */
    private fun json(id: String, buyer: String, seller: String, status: String) =
        """{"id":"$id","ad":{"id":"a$id","title":"Bike $id","photo":""},"buyer":{"id":"$buyer"},"seller":{"id":"$seller"},"statusShort":"$status"}"""

    @Before
    fun setUp() {
        StubServer.start()
        StubServerSalesAndBadges.transactions.clear()
        // s1 has this phone as seller and status waiting. b1 on the next line has this phone as
        // buyer and status accepted, so each type is expected to list exactly one of them.
        StubServerSalesAndBadges.transactions.add(StubServerSalesAndBadges.Transaction(phone, "waiting", json("s1", "other", phone, "waiting")))
        StubServerSalesAndBadges.transactions.add(StubServerSalesAndBadges.Transaction("other", "accepted", json("b1", phone, "other", "accepted")))
        app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        shadowOf(Looper.getMainLooper()).idle()
        app.userNameProvider().phone = phone
    }

    /** The ids the list shows for [type] once loaded, with the status chip at [status]. */
    private fun listed(type: String, status: Transaction.StatusShort): List<String> {
        // The type reaches the view model through the saved state under the key
        // "TransactionListFragment.type".
        val vm = TransactionListViewModel(app.transactionListUseCase(), SavedStateHandle(mapOf("TransactionListFragment.type" to type)))
        // The status filter is set before getPagingData is collected.
        vm.statusFlow.value = status
        // Items match by id and compare by data equality. The update callback ignores every change
        // because only the differ's snapshot is read.
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<Transaction>() {
                override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction) = oldItem == newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = Unit
                override fun onRemoved(position: Int, count: Int) = Unit
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
                override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
            },
        )
        val scope = CoroutineScope(Dispatchers.Main)
        // collectLatest cancels an older PagingData's submission when a newer one arrives.
        scope.launch { vm.getPagingData().collectLatest { differ.submitData(it) } }
        val deadline = System.currentTimeMillis() + 5_000
        // Stops as soon as any item is present, or after 5 s. A list that stays empty returns an
        // empty id list and fails in the test's assertEquals.
        while (System.currentTimeMillis() < deadline && differ.snapshot().items.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cancelling ends the collection so the flow doesn't keep running into the next call of
        // listed.
        scope.cancel()
        return differ.snapshot().items.map { it.id }
    }

    @Test
    fun sellerAndBuyerSeeTheirOwnTransactions() {
        // With unknown, the waiting s1 is still listed for SELLER and the accepted b1 for BUYER.
        // Filtering BUYER by accepted keeps b1, whose statusShort is accepted.
        assertEquals(listOf("s1"), listed("SELLER", Transaction.StatusShort.unknown))
        assertEquals(listOf("b1"), listed("BUYER", Transaction.StatusShort.unknown))
        assertEquals(listOf("b1"), listed("BUYER", Transaction.StatusShort.accepted))
    }
}
