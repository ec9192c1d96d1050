/*
 * Runs the seller's screen for accepting a transaction. It keeps the user, the selected card and
 * the transaction in TransactionAcceptViewModel, saves them when the activity is recreated and
 * puts them back on restore. Two flows from the view model drive the UI. The request state shows
 * or hides the loading indicator and raises an error dialog. The dropdown state swaps the summary
 * or contact fragment into one container, or opens the completed screen and closes this one.
 * onCreate restores or resets the view model before it starts collecting these flows.
 */
package pl.velvolin.features.lanvomex.ui.seller.accept

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.ui.common.ResizeScrollingViewBehavior
import kotlinx.coroutines.flow.filterNotNull
import app.binding.ActivityTransactionAcceptBinding
import app.drawable.DrawableIds
import pl.velvolin.features.lanvomex.domain.model.AddCardResult
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragment
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptViewModel.DropdownState
import pl.velvolin.features.lanvomex.ui.seller.accept.contact.TransactionContactFragment
import pl.velvolin.features.lanvomex.ui.seller.accept.summary.TransactionSummaryFragment
import pl.velvolin.features.lanvomex.ui.seller.completed.TransactionCompletedActivity
import app.lanvomex.state.TransactionAcceptState

class TransactionAcceptActivity :
    TransactionAcceptActivityBase(),
    CardDropdownFragment.ChangeCardListener {
    /**
     * NONE skips synchronization because the binding is only touched from the main thread. It is
     * first inflated by setContentView in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTransactionAcceptBinding.inflate(layoutInflater) }
    val viewModel: TransactionAcceptViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.setHomeAsUpIndicator(DrawableIds.olx_ic_close_thick)
        // Resize the content together with the scrolling app bar
        (contentFrame.layoutParams as CoordinatorLayout.LayoutParams).behavior = ResizeScrollingViewBehavior(this)
        restoreState(savedInstanceState)
        setObservers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // These three values are read back under the same keys in restoreState.
        outState.putParcelable(SAVE_USER, viewModel.userState.value)
        outState.putParcelable(SAVE_CARD, viewModel.selectedCard)
        outState.putParcelable(SAVE_TRANSACTION, viewModel.transaction)
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle means a fresh launch, so the view model state is reset. On recreation,
        // each saved value is passed back as is, even if it was saved as null.
        if (savedInstanceState == null) {
            viewModel.resetState()
        } else {
            val user: UserModel? = savedInstanceState.getParcelable(SAVE_USER)
            viewModel.run {
                setUserModel(user)
                setSelectedCard(savedInstanceState.getParcelable(SAVE_CARD))
                setTransaction(savedInstanceState.getParcelable(SAVE_TRANSACTION))
            }
        }
    }

    override fun onCardSelected(card: CardModel) {
        viewModel.setSelectedCard(card)
    }

    override fun onNewCardAdded(result: AddCardResult) {
        // Only a successful add reloads the cards, keyed by the new card's id. Any other result is
        // ignored.
        when (result) {
            is AddCardResult.Success -> viewModel.reloadCards(result.card.id)
            else -> Unit
        }
    }

    private fun setObservers() {
        // filterNotNull keeps null placeholder values from reaching the handlers.
        collectLatestLifecycleFlow(viewModel.state.filterNotNull(), ::handleState)
        collectLatestLifecycleFlow(viewModel.dropdownState.filterNotNull(), ::handleNavigationState)
    }

    fun handleNavigationState(state: DropdownState) {
        // A visible dropdown shows the contact fragment, and isExpanded decides whether it goes on
        // the back stack. Hidden goes back to the summary. Loading ends the flow on the completed
        // screen.
        when (state) {
            is DropdownState.DropdownVisible -> showContactFragment(state.isExpanded)
            DropdownState.DropdownHidden -> showSummary()
            DropdownState.DropdownLoading -> navigateToCompleted()
        }
    }

    fun navigateToCompleted() {
        // When the transaction is null, no completed screen is started, but the activity still
        // finishes.
        viewModel.transaction?.let { transaction ->
            TransactionCompletedActivity.start(
                context = this,
                transaction = transaction,
                model = viewModel.selectedCard
            )
        }
        finish()
    }

    fun handleState(state: TransactionAcceptState) {
        when (state) {
            is TransactionAcceptState.LoadingState -> showLoading(true)
            is TransactionAcceptState.LoadedState -> showLoading(false)
            is TransactionAcceptState.ErrorState -> {
                // The indicator is hidden before the error dialog is created, so the two never
                // show together.
                showLoading(false)
                DeliveryErrorDialog.createFromError(this@TransactionAcceptActivity, state.error)
            }
        }
    }

    private fun showLoading(loading: Boolean) {
        with(binding.loadingView) {
            loadIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    fun showSummary() {
        // This puts back the close icon that showContactFragment cleared.
        supportActionBar?.setHomeAsUpIndicator(DrawableIds.olx_ic_close_thick)
        supportFragmentManager.beginTransaction()
            .replace(
                binding.container.id,
                TransactionSummaryFragment.newInstance()
            )
            .commit()
    }

    fun showContactFragment(addToBackStack: Boolean) {
        // Passing null returns the up indicator to the theme default while the contact fragment is
        // shown.
        supportActionBar?.setHomeAsUpIndicator(null)
        supportFragmentManager.beginTransaction().apply {
            // With addToBackStack set, Back pops the contact fragment and shows the fragment it
            // replaced. Without it, the replace leaves no history.
            if (addToBackStack) addToBackStack(null)
        }.replace(
            binding.container.id,
            TransactionContactFragment.newInstance()
        )
            .commit()
    }

    companion object {
        private const val SAVE_USER = "TransactionAcceptActivity.user"
        private const val SAVE_CARD = "TransactionAcceptActivity.card"
        private const val SAVE_TRANSACTION = "TransactionAcceptActivity.transaction"

        fun start(context: Context, transaction: Transaction) {
            context.startActivity(
                Intent(context, TransactionAcceptActivity::class.java).apply {
                    // Only the ad id and the transaction id travel in the intent, not the whole
                    // Transaction object.
                    putExtra("TransactionAcceptActivity.ad_id", transaction.ad.id)
                    putExtra("TransactionAcceptActivity.transaction_id", transaction.id)
                }
            )
        }
    }
}
