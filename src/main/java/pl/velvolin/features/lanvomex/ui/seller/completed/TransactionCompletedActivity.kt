/*
 * Shows the seller's transaction-completed screen and leaves it for the seller transaction list on
 * the action button or on back. The transaction and optional card model come in as intent extras
 * from start and are read by TransactionCompletedViewModel. The data binding gets the view model
 * plus two click handlers. A screen view is tracked on first creation, and copying the tracking
 * number sends an event.
 */
package pl.velvolin.features.lanvomex.ui.seller.completed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import app.binding.TransactionCompletedBinding
import extensions.setContentViewDataBinding
import app.navigation.IntentFactory
import com.norravia.common.util.Tracker2
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.ui.transaction.details.copyTrackingNumber

class TransactionCompletedActivity : TransactionCompletedBaseActivity() {

    lateinit var binding: TransactionCompletedBinding
    /**
     * Must be assigned before onCreate reaches trackScreenIfNew, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker : Tracker2

    val viewModel: TransactionCompletedViewModel by viewModels()

    companion object {
        // The extra keys must match the ones TransactionCompletedViewModel reads from its
        // SavedStateHandle, or its requireNotNull on the transaction throws.
        fun start(context: Context, transaction: Transaction, model: CardModel?) {
            val intent = Intent(context, TransactionCompletedActivity::class.java)
                .apply {
                    putExtra("TransactionCompletedActivity.transaction", transaction)
                    putExtra("TransactionCompletedActivity.cardModel", model)
                }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewDataBinding(TransactionCompletedBinding::inflate) {
            binding = this
            this.viewModel = this@TransactionCompletedActivity.viewModel
            setOnActionClick(this@TransactionCompletedActivity::openTransactionList)

            setOnConfirmCheck(this@TransactionCompletedActivity::copyTrackingNumber)
        }

        trackScreenIfNew(savedInstanceState)

        // Replaces the default back action, so back also goes to the transaction list instead of
        // just finishing this screen.
        onBackPressedDispatcher.addCallback(this) {
            openTransactionList()
        }
    }

    private fun trackScreenIfNew(savedInstanceState: Bundle?){
        // savedInstanceState is null only on first creation, so a recreation such as a rotation
        // does not track the screen again.
        if (savedInstanceState == null) {
            tracker.trackScreen("delivery_seller_confirmation_success_page")
        }
    }

    // Click handler passed to the layout binding for the tracking number
    fun copyTrackingNumber(transaction: Transaction): Boolean {
        tracker.trackEvent("delivery_seller_conf_success_ship_track")
        // Sends the event before the copy, so it is tracked even if the copy itself fails.
        transaction.copyTrackingNumber(binding.root)
        return true
    }

    fun openTransactionList() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses a transaction list already in the back stack and removes
        // the screens above it, including this one.
        startActivity(
            IntentFactory.createSellerTransactionsIntent(this)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
        )
    }
}
