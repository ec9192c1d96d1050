/*
 * Shows a transaction taken from the launching intent, wires three click handlers into the data
 * binding and records a view event once the content is set. The transaction is read lazily, on
 * first use inside the binding setup in onCreate. Cancel and pay both finish the screen, pay
 * opening transaction details first. Submit only opens an info web page and leaves this screen
 * open.
 */
package pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.util.IntentHelper
import com.norravia.common.util.Tracker2
import app.binding.PendingTransactionBinding
import extensions.setContentViewDataBinding
import javax.inject.Inject
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity
import strings.StringRes

/**
 * Informs the seller that an item was sold with delivery and lets them open the transaction details.
 */
class PendingTransactionActivity : BaseTransactionActivity() {

    @Inject
    lateinit var parametersController: CurrencyParameterState

    @Inject
    lateinit var tracker: Tracker2

    /**
     * Because the delegate is lazy, the intent is first read during onCreate's binding setup, not
     * when the activity is built.
     */
    private val transaction: Transaction by lazy { readTransactionExtra() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is filled inside the inflate block, so listeners and data are set before the
        // view is tracked.
        setContentViewDataBinding(PendingTransactionBinding::inflate) {
            setupContentBinding()
        }
        tracker.trackView("delivery_inform_seller_item_sold")
    }

    private fun PendingTransactionBinding.setupContentBinding() {
        transaction = this@PendingTransactionActivity.transaction
        onCancelListener = this@PendingTransactionActivity::trackCloseAndFinish
        // Despite the name, this handler opens the delivery info URL in a view intent rather than
        // transaction details.
        onSubmitListener = this@PendingTransactionActivity::trackAndLaunchDetails
        onPayListener = this@PendingTransactionActivity::trackLaunchTransactionDetailsAndFinish
        parameters = parametersController
    }

    private fun readTransactionExtra(): Transaction {
        // If the activity was started without the extra, requireNotNull throws
        // IllegalArgumentException and onCreate fails, so callers should use createIntent.
        return requireNotNull(intent.getParcelableExtra(EXTRA_TRANSACTION))
    }

    private fun trackAndLaunchDetails() {
        tracker.trackEvent("delivery_inform_seller_item_sold_help_click")
        val infoUrl = getString(StringRes.delivery_details_info_url)
        startActivity(IntentHelper.createViewIntent(infoUrl))
    }

    private fun trackCloseAndFinish() {
        tracker.trackEvent("delivery_inform_seller_item_sold_close_click")
        finish()
    }

    private fun trackLaunchTransactionDetailsAndFinish() {
        tracker.trackEvent("delivery_inform_seller_item_sold_confirm_click")
        // Details are started before finish, so pressing back on the details screen does not
        // return here.
        TransactionDetailsActivity.start(this, transaction)
        finish()
    }

    companion object {
        private const val EXTRA_TRANSACTION = "transaction"

        /**
         * This is the single place that puts the transaction under EXTRA_TRANSACTION, the key
         * readTransactionExtra expects.
         */
        fun createIntent(context: Context, transaction: Transaction): Intent {
            return Intent(context, PendingTransactionActivity::class.java)
                    .putExtra(EXTRA_TRANSACTION, transaction)
        }
    }
}
