/*
 * Shows one delivery transaction and lets the current user act on it, with seller or buyer mode
 * decided by comparing the buyer's id to the signed-in phone. Two view models drive it:
 * TransactionDetailsViewModel supplies the transaction, loading and error state, conversation id
 * and postbox flag, and TransactionChangeSellerCardViewModel supplies the seller's payout-card
 * state. onCreate must inflate the binding before observers and listeners are attached, because
 * every handler reads binding. Card dialogs and the dropdown call back through the listener
 * interfaces and forward to the card view model. Back navigation always opens the matching
 * transactions list, reporting RESULT_OK once refresh has been requested.
 */
package pl.velvolin.features.lanvomex.ui.transaction.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norravia.ad.phone.ContactDialogFragment
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.openUrl
import com.norravia.common.util.Tracker2
import com.norravia.ui.common.ResizeScrollingViewBehavior
import com.norravia.ui.widget.TooltialogPosition
import com.norravia.ui.widget.createTooltipWindow
import com.syletia.olx.contact.ContactFormFragment
import app.binding.ActivityTransactionDetailsBinding
import extensions.setContentViewDataBinding
import extensions.setPaintFlags
import listener.RefreshListener
import app.navigation.IntentFactory
import pl.velvolin.features.lanvomex.domain.model.AddCardResult
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.StatusDetails
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragment
import pl.velvolin.features.lanvomex.ui.dialog.transaction.RejectTransactionDialog
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptActivity
import pl.velvolin.features.lanvomex.ui.view.showTakeRateTooltip
import lanvomex.R
import app.session.UserNameProvider
import app.lanvomex.state.ToggleState
import androidx.core.content.ContextCompat
import lanvomex.putAdTransaction
import translations.R as TranslationsR
import launcher.WebViewLauncher

class TransactionDetailsActivity : BaseTransactionActivity(), RefreshListener, ChangeSellerCardDialog.Listener,
    CardDropdownFragment.ChangeCardListener {

    val viewModel: TransactionDetailsViewModel by viewModels()
    val cardViewModel: TransactionChangeSellerCardViewModel by viewModels()

    lateinit var userNameProvider: UserNameProvider
    lateinit var tracker: Tracker2

    /**
     * Set only by refresh(); the back callback reads it to decide whether to report RESULT_OK to
     * the caller.
     */
    private var resultRequested = false

    /**
     * Reads the latest value each time, so it is null until the view model has loaded a
     * transaction.
     */
    private val transaction: Transaction?
        get() = viewModel.transactionState.value

    /**
     * With no transaction loaded the buyer id is null, so any non-null phone makes this true and
     * the screen behaves as the seller's view.
     */
    val isSeller: Boolean
        get() = transaction?.buyer?.id != userNameProvider.phone

    private val userType: UserType
        get() = if (isSeller) UserType.SELLER else UserType.BUYER

    private val isCreditCard: Boolean
        get() = transaction?.buyer?.paymentMethod == Transaction.PaymentMethod.CREDIT_CARD

    /**
     * Target of back navigation: the seller or buyer transactions list, matching the current side.
     */
    val returnIntent: Intent
        get() = if (isSeller)
            IntentFactory.createSellerTransactionsIntent(this)
        else
            IntentFactory.createBuyerTransactionsIntent(this)

    private lateinit var binding: ActivityTransactionDetailsBinding

    /**
     * Does nothing until a transaction is loaded; it is re-run on every transactionState emission.
     */
    private fun bindTransaction() {
        val transaction = transaction ?: return
        // Accept needs both the seller side and a confirm action, while reject shows for either
        // side; a blocked transaction keeps both visible but disabled.
        binding.acceptButton.visibility = if (isSeller && transaction.actions.contains(Transaction.Action.confirm)) View.VISIBLE else View.GONE
        binding.acceptButton.isEnabled = !transaction.isActionBlocked
        binding.rejectButton.visibility = if (transaction.actions.contains(Transaction.Action.reject)) View.VISIBLE else View.GONE
        binding.rejectButton.isEnabled = !transaction.isActionBlocked

        binding.actionOutOfServiceTxt.visibility = if (transaction.isActionOutOfService) View.VISIBLE else View.GONE
        val courier = transaction.buyer.shippingMethod
        // With no name resource for the courier, the message is formatted with an empty name.
        val outOfServiceCourierName = courier.nameRes?.let { getString(it) } ?: ""
        binding.actionOutOfServiceTxt.text = getString(
            TranslationsR.string.delivery_ua_confirm_action_out_of_service_msg,
            outOfServiceCourierName
        )
        binding.priceText.let {
            val text = transaction.getStatusText(context = this, asSeenByUserType = userType)
            it.text = text
            // An empty status text hides the label instead of leaving a blank badge.
            it.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE

            val colorRes = transaction.statusDetails.getColorRes(userType, transaction.buyer.paymentMethod)
            // A null colour resource sets the tint list to null, dropping any tint left from an
            // earlier bind.
            it.backgroundTintList = colorRes?.let { ContextCompat.getColorStateList(this, colorRes) }
        }
    }

    /**
     * Shows the counterpart's phone: the buyer's for a seller and the seller's for a buyer;
     * nothing happens when that user has no phone number.
     */
    private fun showContactDialog() {
        val user = if (isSeller) transaction?.buyer else transaction?.seller
        user?.phoneNumber?.let { phone ->
            if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
                supportFragmentManager.beginTransaction().run {
                    add(
                        ContactDialogFragment.newInstance(
                            ContactDialogFragment.Params(listOf(phone))
                        ),
                        "ContactDialogFragment"
                    )
                    commit()
                }
            }
        }
    }

    private fun setListeners() {
        binding.acceptButton.setOnClickListener(::onAcceptClick)
        binding.rejectButton.setOnClickListener(::onRejectClick)
        binding.statusText.setOnClickListener(::onAdClick)
        binding.showCardBtn.setOnClickListener(::onViewCardClick)
        binding.trackingText.setOnClickListener(::onNpLinkClick)
        binding.trackingText.setOnLongClickListener(::onInfoLongClick)
        binding.deliveryFromPostboxInfoBtn.setOnClickListener(::onPostboxInfoClick)
        // copyButton, shareButton and closeButton are routed to three handlers that each show the
        // same take-rate tooltip on the tapped view.
        binding.copyButton.setOnClickListener(::onMarkerClick)
        binding.shareButton.setOnClickListener(::onFeeInfoClick)
        binding.closeButton.setOnClickListener(::onHelpIconClick)
        binding.howToChangeCardBtn.setOnClickListener(::onHowToChangeCardClick)
    }

    private fun onNpLinkClick(view: View) {
        tracker.trackWithParams("delivery_np_link_click") {
            putAdTransaction(transaction)
        }
        // Falls back to an empty string when the transaction, its links or the tracking link is
        // missing.
        val trackingNumber = transaction?.links?.tracking?.href.orEmpty()
        WebViewLauncher.openInWebView(this, trackingNumber)
    }

    /**
     * Returning true consumes the long press, so the click handler on the same view does not also
     * open the tracking page.
     */
    private fun onInfoLongClick(view: View) = true.also {
        transaction?.let {
            it.copyTrackingNumber(binding.root)
        }
    }

    private fun onPostboxInfoClick(view: View) {
        openUrl(getString(R.string.delivery_ua_delivery_from_postbox_info_url))
    }

    private fun onMarkerClick(view: View) {
        view.showTakeRateTooltip()
    }

    private fun onFeeInfoClick(view: View) {
        view.showTakeRateTooltip()
    }

    private fun onHelpIconClick(view: View) {
        view.showTakeRateTooltip()
    }

    private fun onHowToChangeCardClick(view: View) {
        openUrl(getString(R.string.delivery_how_to_change_card))
    }

    private fun onAcceptClick(view: View) {
        val transaction = transaction ?: return
        tracker.trackEvent("sd_seller_accept_click")
        TransactionAcceptActivity.start(this, transaction)
    }

    private fun onRejectClick(view: View) {
        val transaction = transaction ?: return
        tracker.trackEvent("sd_seller_delete_click")
        val dialog = RejectTransactionDialog.newInstance(transaction, userType)
        // The activity is passed as listener, and it implements RefreshListener, whose refresh()
        // schedules a reload.
        dialog.setListener(this)
        dialog.show(supportFragmentManager, null)
    }

    private fun onAdClick(view: View) {
        val adId = transaction?.ad?.id ?: return
        startActivity(IntentFactory.createSingleAdIntent(this, adId, false))
    }

    /**
     * Asks the card view model to load the card; the result comes back through cardViewModel.state
     * into handleCardState.
     */
    private fun onViewCardClick(view: View) {
        transaction?.let { transaction ->
            cardViewModel.loadCard(transaction)
            tracker.trackWithParams("delivery_seller_view_card_number_click") {
                putAdTransaction(transaction)
            }
        }
    }

    private fun setObservers() {
        collectLatestLifecycleFlow(viewModel.state, ::handleState)
        collectLatestLifecycleFlow(viewModel.conversationId) {
            showContactForm(it)
        }
        // Each new transaction rebinds the views; on the seller side the card view model is also
        // told, so the card section stays in step with the status.
        collectLatestLifecycleFlow(viewModel.transactionState) {
            bindTransaction()
            it?.let { transaction ->
                if (isSeller) cardViewModel.onTransactionChanged(true, transaction)
            }
        }
        collectLatestLifecycleFlow(cardViewModel.state, ::handleCardState)

        // Each event from the card view model, emitted after a card change, shows a success
        // tooltip above the dropdown.
        lifecycleScope.launchWhenStarted {
            cardViewModel.events.collect {
                // Closes on its own at the next touch, inside or outside it.
                createTooltipWindow(
                    anchor = binding.cardDropDownContainer,
                    message = getString(TranslationsR.string.delivery_ua_change_card_success_tooltip),
                    position = TooltialogPosition.Top,
                    outsideTouchable = true,
                    showButton1 = false
                )
            }
        }

        collectLatestLifecycleFlow(viewModel.showPostboxContainer) {
            binding.postboxContainer.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.loadingIndicator.loadIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Card section in its error form: card details and dropdown hidden, the change-card help shown
     * only for credit-card payments.
     */
    fun showCardError() {
        setLoadingVisible(false)
        with(binding) {
            sellerCardContainer.visibility = View.VISIBLE
            displayCardError.visibility = View.VISIBLE
            howToChangeCardBtn.visibility = if (isCreditCard) View.VISIBLE else View.GONE
            howToChangeCardInfo.visibility = if (isCreditCard) View.VISIBLE else View.GONE
            cardContainer.visibility = View.GONE
            cardDropDownContainer.visibility = View.GONE
        }
    }

    /**
     * Leaves the loading indicator and the other card views unchanged, touching only the section
     * and the credit-card help.
     */
    fun showCreditCardHint() {
        with(binding) {
            sellerCardContainer.visibility = View.VISIBLE
            howToChangeCardBtn.visibility = if (isCreditCard) View.VISIBLE else View.GONE
            howToChangeCardInfo.visibility = if (isCreditCard) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the masked card with its logo; a null logo id becomes 0, which clears the image. The
     * view-card button is hidden once the card is visible.
     */
    fun showCard(card: CardModel) {
        setLoadingVisible(false)
        with(binding) {
            sellerCardContainer.visibility = View.VISIBLE
            cardContainer.visibility = View.VISIBLE
            howToChangeCardBtn.visibility = if (isCreditCard) View.VISIBLE else View.GONE
            howToChangeCardInfo.visibility = if (isCreditCard) View.VISIBLE else View.GONE
            arrowIcon.setImageResource(card.getLogoResId() ?: 0)
            noteText.text = card.getFormattedMasked()
            showCardBtn.visibility = View.GONE
            displayCardError.visibility = View.GONE
            cardDropDownContainer.visibility = View.GONE
        }
    }

    /**
     * Replaces the dropdown fragment on every call, so repeated UpdateSellerCardState emissions
     * rebuild it with fresh data.
     */
    fun showCardDropdown(user: UserModel) {
        setLoadingVisible(false)
        with(binding) {
            sellerCardContainer.visibility = View.VISIBLE
            cardDropDownContainer.visibility = View.VISIBLE
            supportFragmentManager.beginTransaction().run {
                replace(
                    cardDropDownContainer.id,
                    CardDropdownFragment.newInstance(
                        user = user,
                        userType = UserType.SELLER,
                        switchChecked = true,
                        switchEnabled = user.cards.isNotEmpty(),
                        model = user.cards.firstOrNull { it.isSelected },
                        registerCreditCardError = transaction?.statusDetails == StatusDetails.SELLER_CARD_PAYMENT_ERROR,
                        registerCreditCardRetry = transaction?.statusDetails == StatusDetails.SELLER_CARD_PAYMENT_RETRY
                    ),
                    "AddCardFragment"
                )
                commit()
            }
            cardContainer.visibility = View.GONE
            displayCardError.visibility = View.GONE
            howToChangeCardBtn.visibility = View.GONE
            howToChangeCardInfo.visibility = View.GONE
        }
    }

    fun showContactForm(conversationId: String?) {
        // a seller gets the contact form only once a conversation exists
        val show = !(isSeller && conversationId == null)
        binding.partySectionBinding.contactChatContainer.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            transaction?.let { transaction ->
                val user = if (isSeller) transaction.buyer else transaction.seller
                (supportFragmentManager.findFragmentByTag("ContactFormFragment") ?: run {
                    ContactFormFragment.newInstance(
                        adId = transaction.ad.id,
                        conversationId = conversationId,
                        phoneButton = user.phoneNumber != null
                    )
                }).let {
                    supportFragmentManager.beginTransaction().run {
                        replace(R.id.contactFormContainer, it, "ContactFormFragment")
                        commit()
                    }
                }
            }
            // Registered with this activity as lifecycle owner; a later call for the same key
            // replaces the earlier listener rather than adding another.
            supportFragmentManager.setFragmentResultListener(
                "request_contact_form",
                this,
            ) { requestKey, bundle ->
                onContactResult(requestKey, bundle)
            }
        }
    }

    private fun onContactResult(requestKey: String, bundle: Bundle) {
        // Only a call-button click from the contact form opens the phone dialog; other results are
        // ignored.
        val isCallCLicked = bundle.getBoolean("result_call_button_click")
        if (isCallCLicked) {
            showContactDialog()
        }
    }

    /**
     * Maps each card view state to one of the show methods; Loading only turns the indicator on,
     * and the show methods turn it off again.
     */
    fun handleCardState(state: TransactionChangeSellerCardViewModel.ViewState?) {
        when (state) {
            TransactionChangeSellerCardViewModel.ViewState.Loading -> setLoadingVisible(true)
            TransactionChangeSellerCardViewModel.ViewState.Visible -> showCreditCardHint()
            TransactionChangeSellerCardViewModel.ViewState.Hidden -> binding.sellerCardContainer.visibility = View.GONE
            is TransactionChangeSellerCardViewModel.ViewState.ShowCardState -> showCard(state.card)
            TransactionChangeSellerCardViewModel.ViewState.Empty -> showCardError()
            is TransactionChangeSellerCardViewModel.ViewState.UpdateSellerCardState -> showCardDropdown(state.userModel)
            // A completed card change puts the transaction back to its retry status through the
            // main view model.
            TransactionChangeSellerCardViewModel.ViewState.CardChanged -> viewModel.resetToRetryStatus()
            null -> Unit
        }
    }

    /**
     * A flag state drives the loading indicator directly; an error hides it and opens the generic
     * error dialog.
     */
    fun handleState(state: ToggleState?) {
        when (state) {
            is ToggleState.ToggleFlagState -> setLoadingVisible(state.flag)
            is ToggleState.ToggleErrorState -> {
                setLoadingVisible(false)
                DeliveryErrorDialog.show(this, descriptionRes = TranslationsR.string.lanvomex_generic_error_body)
            }
            null -> Unit
        }
    }

    /**
     * Confirmation from ChangeSellerCardDialog; tracked even when no transaction is loaded, but
     * the change is only sent when one is.
     */
    override fun onConfirm(cardId: String) {
        tracker.trackWithParams("delivery_seller_change_card_confirm_click") {
            putAdTransaction(transaction)
        }
        transaction?.let { cardViewModel.changeCard(cardId = cardId, transaction = it) }
    }

    /**
     * Cancelling reloads the card state, so the dropdown returns to the card that was selected.
     */
    override fun onCancel() {
        tracker.trackWithParams("delivery_seller_change_card_cancel_click") {
            putAdTransaction(transaction)
        }
        cardViewModel.refresh()
    }

    /**
     * A successfully added card is submitted for this transaction; an error only refreshes the
     * card state.
     */
    override fun onNewCardAdded(result: AddCardResult) {
        tracker.trackWithParams("delivery_seller_save_new_card_click") {
            putAdTransaction(transaction)
        }
        when (result) {
            is AddCardResult.Success -> {
                transaction?.let { transaction ->
                    cardViewModel.submitCard(result.card.id, transaction)
                }
            }
            is AddCardResult.Error -> cardViewModel.refresh()
        }
    }

    fun navigateToParent() {
        // CLEAR_TOP brings an existing list activity to the front and removes those above it, and
        // SINGLE_TOP delivers the intent to that instance instead of creating another.
        startActivity(returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    /**
     * Picking the card that is already selected does nothing; with no user loaded the ids never
     * match, so the confirmation dialog is shown.
     */
    override fun onCardSelected(card: CardModel) {
        if (cardViewModel.user?.cards?.firstOrNull { it.isSelected }?.id != card.id) {
            ChangeSellerCardDialog.newInstance(card).show(supportFragmentManager, null)
            tracker.trackWithParams("delivery_seller_card_dropdown_click") {
                putAdTransaction(transaction)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding field is assigned inside this block, so nothing touching binding may run
        // before it.
        setContentViewDataBinding(ActivityTransactionDetailsBinding::inflate) {
            viewModel = this@TransactionDetailsActivity.viewModel
            callback = ::launchReceipt
            this@TransactionDetailsActivity.binding = this
        }
        // Assumes the content frame sits in a CoordinatorLayout; the cast throws if it does not.
        val params = (getContentFrame().layoutParams as CoordinatorLayout.LayoutParams)
        params.behavior = ResizeScrollingViewBehavior(this)
        setPaintFlags(binding.deliveryFromPostboxInfoBtn, 8)
        setObservers()
        setListeners()

        // Replaces default back handling: instead of simply finishing, it opens the parent list,
        // setting RESULT_OK first when a refresh was requested.
        onBackPressedDispatcher.addCallback(this) {
            if (resultRequested) {
                setResult(Activity.RESULT_OK)
            }
            navigateToParent()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes the toolbar up arrow through the back dispatcher, so it runs the same
            // callback as the system back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Marks the result as requested even when no transaction is loaded, but reloads only when one
     * is, after a 2,000 ms delay.
     */
    override fun refresh() {
        resultRequested = true
        transaction?.let {
            // Handler() without arguments binds to the calling thread's looper, here the main
            // thread, so loadTransaction runs there.
            Handler().postDelayed({ viewModel.loadTransaction() }, 2_000)
        }
    }

    fun launchReceipt(link: Transaction.Link) {
        openUrl(link.href)
    }

    companion object {

        /**
         * Passes only identifiers; the transaction itself is not put into the intent.
         */
        fun createIntent(context: Context, transactionId: String, adId: String): Intent {
            val intent = Intent(context, TransactionDetailsActivity::class.java)
            intent.putExtra("transaction_id", transactionId)
            intent.putExtra("adId", adId)
            return intent
        }

        /**
         * Passes the whole transaction as an extra, without the separate adId that startForResult
         * adds.
         */
        fun start(context: Context, transaction: Transaction) {
            val intent = Intent(context, TransactionDetailsActivity::class.java)
            intent.putExtra("transaction", transaction)
            context.startActivity(intent)
        }

        fun startForResult(fragment: Fragment, transaction: Transaction, requestCode: Int) {
            // A fragment without a context, such as a detached one, starts nothing.
            fragment.context?.let {
                val intent = Intent(it, TransactionDetailsActivity::class.java)
                intent.putExtra("transaction", transaction)
                intent.putExtra("adId", transaction.ad.id)
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
