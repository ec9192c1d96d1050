/*
 * Runs the buyer's payment step, where the buyer picks card or cash on delivery, reviews the price
 * breakdown and pays. The session, ad and user come in as intent extras and are read lazily. They
 * seed three activity-scoped view models: PaymentDetailsViewModel owns the live transaction and
 * fetch state, CardPaymentViewModel runs card payments, and CodViewModel runs cash-on-delivery
 * payments. Transaction emissions rebuild the donation chips and the payment-method list. The card
 * dropdown fragment supplies the selected card, which drives the price text. onCreate must inflate
 * the binding before the other setup steps run, because each of them reads it.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.chip.Chip
import com.norravia.common.core.android.collectLifecycleFlow
import com.norravia.common.data.openapi.Ad
import com.norravia.common.extensions.openUrl
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.ui.widget.createTooltipWindow
import app.ads.priceLabel
import adextensions.categoryId
import tracking.putAd
import commonres.Drawables
import commonres.StringRes
import lanvomex.putBuyerDelivery
import lanvomex.putDeliveryPaymentType
import lanvomex.putItemQty
import lanvomex.putItemQtySelected
import lanvomex.putSelectedProvider
import lanvomex.putShippingMethods
import lanvomex.putDeliveryFee
import app.drawable.StringResources
import app.ui.OlxAlertDialog
import com.norravia.common.network.ErrorModel
import javax.inject.Inject
import app.binding.PaymentDetailsBinding
import pl.velvolin.features.lanvomex.domain.model.AddCardResult
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.ConfirmationModel
import pl.velvolin.features.lanvomex.domain.model.PaymentMethodDetails
import pl.velvolin.features.lanvomex.domain.model.SessionModel
import pl.velvolin.features.lanvomex.domain.model.ShippingMethods
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.Transaction.PaymentMethod
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.model.enums.ConfirmationType
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import app.lanvomex.state.LoadState
import app.lanvomex.state.FetchState
import pl.velvolin.features.lanvomex.ui.buyer.compose.AdImageWithTextAndPriceSection
import pl.velvolin.features.lanvomex.ui.buyer.payment.CardPaymentViewModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.CodViewModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.PaymentState
import pl.velvolin.features.lanvomex.ui.buyer.payment.secure.LookUpSecureActivity
import pl.velvolin.features.lanvomex.ui.buyer.payment.secure.ThreeDSSecureActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted.PurchaseCompletedActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.FormSection
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragment
import pl.velvolin.features.lanvomex.ui.card.AddCardViewModel
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import pl.velvolin.features.lanvomex.utils.LanvoMexHelper
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter.formatPrice
import screen.keepScreenOn
import unnamed.SummaryPreview
import extensions.setContentViewDataBinding

/**
 * Implements the card dropdown listener, so picking a card refreshes prices and a successfully
 * added card goes straight to payment.
 */
class PaymentDetailsActivity : BasePaymentDetailsActivity(), CardDropdownFragment.ChangeCardListener {

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var parametersController: CurrencyParameterState

    /**
     * These view models are scoped to the activity and outlive recreation; setupFragments checks
     * their existing state before seeding them again.
     */
    private val viewModel: PaymentDetailsViewModel by viewModels()
    private val cardPaymentViewModel: CardPaymentViewModel by viewModels()
    private val codViewModel: CodViewModel by viewModels()

    /**
     * Built on first use in setupRecyclerView, so the session extra is read only at that point.
     */
    private val adapter: PaymentMethodsAdapter by lazy { createPaymentMethodsAdapter() }

    /**
     * The extra named for a transaction id holds the whole parcelable SessionModel. createIntent
     * accepts null, but a missing value throws IllegalArgumentException on first access.
     */
    private val sessionModel: SessionModel by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra(EXTRA_TRANSACTION_ID)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Throws on first access if the extra is absent; the header, tracking and the secure and
     * completion screens all read it.
     */
    private val ad: Ad by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra(EXTRA_AD)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Read only in setupFragments, to configure the card dropdown; throws on first access if
     * absent.
     */
    private val user: UserModel by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra(EXTRA_USER)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Defaults to false when the extra is missing.
     */
    private val returningBuyer by lazy(LazyThreadSafetyMode.NONE) { intent.getBooleanExtra(EXTRA_RETURNING_BUYER, false) }

    /**
     * May be null; it is only passed to the screen-view tracking event.
     */
    private val shippingMethods by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<ShippingMethods>(EXTRA_SHIPPING_METHODS)
    }

    /**
     * Assigned inside the inflate block in onCreate; any access before that throws.
     */
    lateinit var binding: PaymentDetailsBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout receives the view model and currency parameters. The binding is stored inside
        // this block, so the setup calls that follow can use it.
        setContentViewDataBinding(PaymentDetailsBinding::inflate) {
            viewModel = this@PaymentDetailsActivity.viewModel
            parameters = parametersController
            // The layout's back-click callback opens the acceptance-rate info page; toolbar
            // navigation is wired separately in setClickListeners.
            onBackClick = {
                openAcceptanceRateInfoPage()
            }
            // The click argument is cast to View, so the layout must pass the clicked view.
            onItemClick = {
                showItemPriceInfoTooltip(it as View)
            }
            this@PaymentDetailsActivity.binding = this
        }

        // setupFragments seeds the view models and attaches the adapter before setObservers starts
        // collecting, so the first emissions find the list ready.
        setupFragments(savedInstanceState)
        bindViews()
        setClickListeners()
        setObservers()
    }

    private fun bindViews() {
        // This button shows the commission dialog rather than navigating.
        binding.originalBackButton.setOnClickListener { showCommissionDialog() }

        val legalInfo = binding.actionContainer.container

        // The action container is hidden every time, regardless of state.
        legalInfo.isGone = true

        // Needed for links inside the service text to respond to taps.
        binding.serviceTextB.movementMethod = LinkMovementMethod.getInstance()
        binding.compose.withOlxTheme {
            AdImageWithTextAndPriceSection(
                adTitle = ad.title,
                adImage = ad.photos?.firstOrNull()?.url,
                price = ad.priceLabel
            )
        }

        binding.detailsCompose.withOlxTheme {
            // collectAsState recomposes the summary each time the details flow emits.
            val summaryModel = viewModel.details.collectAsState().value

            // Remembered per activity instance, so SummaryPreview gets the same lambda across
            // recompositions.
            val onSectionEdit = remember(this@PaymentDetailsActivity) { { section: FormSection -> onSectionEdit(section) } }
            SummaryPreview(summaryModel, onSectionEdit)
        }
    }

    private fun createPaymentMethodsAdapter(): PaymentMethodsAdapter {
        // The shipping method comes from the session extra, not the live transaction. Selecting an
        // item updates the view model, while clicking an item only tracks.
        return PaymentMethodsAdapter(parametersController, sessionModel.transaction.buyer.shippingMethod) {
            onPaymentMethodSelected(it)
        }.apply {
            clickListener = {
                onPaymentMethodClick(it)
            }
        }
    }

    private fun onPaymentMethodSelected(it: PaymentMethodDetails) {
        // Passes the current transaction, which can still be null; the view model receives it as
        // is.
        viewModel.updateTransactionPaymentMethod(viewModel.transaction.value, it.id)
    }

    private fun onPaymentMethodClick(paymentMethod: PaymentMethodDetails) {
        // Clicks on UNKNOWN track nothing.
        when (paymentMethod.id) {
            PaymentMethod.CREDIT_CARD -> tracker.trackEvent("delivery_payment_info_paybycard_click")
            PaymentMethod.CASH_ON_DELIVERY -> tracker.trackEvent("delivery_payment_info_cod_click")
            PaymentMethod.UNKNOWN -> Unit
        }
    }

    // Returns to the summary screen so the chosen section can be edited there
    private fun onSectionEdit(section: FormSection) {
        // A tracking event fires per section before the result is set.
        when (section) {
            FormSection.SHIPPING_METHOD -> tracker.trackClick("delivery_conf_delivery_provider_edit") { putAd(ad) }
            FormSection.PICKUP_POINT -> tracker.trackClick("delivery_confirmation_pickup_edit") { putAd(ad) }
            FormSection.CONTACT_DETAILS -> tracker.trackClick("delivery_confirmation_contact_edit") { putAd(ad) }
        }
        // The caller receives RESULT_SUMMARY_EDIT with the section under EXTRA_EDIT_SECTION.
        setResult(RESULT_SUMMARY_EDIT, Intent().apply { putExtra(EXTRA_EDIT_SECTION, section) })
        finish()
        // Zero animations make the return look immediate.
        overridePendingTransition(0, 0)
    }

    private fun setupFragments(savedInstanceState: Bundle?) {
        // The shared session is set on first creation, the other view model only while it holds no
        // state, and the card fragment is added only on first creation, so a recreation keeps choices.
        if (savedInstanceState == null || cardPaymentViewModel.currentSession == null) {
            cardPaymentViewModel.setSession(sessionModel)
        }
        if (viewModel.transaction.value == null) {
            viewModel.init(sessionModel.transaction, ad.categoryId)
        }
        if (savedInstanceState == null) {
            // selected is null when no card has isSelected, and the fragment then opens without a
            // preselection.
            val hasCards = user.cards.isNotEmpty()
            val selected = user.cards.firstOrNull { it.isSelected }
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentContainerView.id,
                    CardDropdownFragment.newInstance(user, UserType.BUYER, false, hasCards, selected)
                )
                .commit()
        }
        // Runs on every creation, because each recreation inflates a new RecyclerView that needs
        // the adapter and a divider.
        setupRecyclerView()

        if (savedInstanceState == null) {
            // The screen-view event fires only on first creation, so a rotation does not count
            // twice.
            tracker.trackEvent("delivery_buyer_payment") {
                putAd(ad)
                // Reads the transaction that the init call above has just seeded when it was
                // empty.
                putSelectedProvider(viewModel.transaction.value?.buyer?.shippingMethod)
                putBuyerDelivery(returningBuyer)
                putShippingMethods(shippingMethods)
            }
        }
    }

    private fun openAcceptanceRateInfoPage() {
        tracker.trackAction("delivery_acceptance_rate_more")
        openUrl(getString(StringRes.delivery_acceptance_rate_info_url))
    }

    private fun showPurchaseCompleted(sessionModel: SessionModel?) {
        // The view model's transaction carries later payment-method and donation changes, so it
        // replaces the session's copy. A null session is passed on unchanged.
        val transaction = this@PaymentDetailsActivity.viewModel.transaction.value
        if (transaction != null) {
            // This mutates the session object passed in, which for card payments is the one held
            // by CardPaymentViewModel.
            sessionModel?.transaction = transaction
        }
        PurchaseCompletedActivity.start(this, sessionModel, ad, returningBuyer)
    }

    private fun onCardChosen(card: CardModel?) {
        // Tracking runs before validation, so a pay tap with no card selected is still recorded.
        trackPaymentFinalize(card)

        if (card == null) {
            with(DeliveryErrorDialog) {
                show(this@PaymentDetailsActivity, descriptionRes = StringResources.card_not_chosen)
            }
            return
        }

        // A non-empty id marks a saved card, which pays without a security code here. A card with
        // an empty id falls through to the new-card path below.
        if (card.id.isNotEmpty()) {
            val transaction = this@PaymentDetailsActivity.viewModel.transaction.value
                ?: return
            cardPaymentViewModel.initPayment(transaction, card)
            return
        }

        // A newly added card needs its security code before paying
        val newCardSecurityCode = (binding.fragmentContainerView.getFragment() as CardDropdownFragment).securityCode
        // When no code has been entered, the page scrolls to the card fragment instead of showing
        // a dialog.
        if (newCardSecurityCode == null) {
            binding.originalItemScroll.smoothScrollTo(0, binding.fragmentContainerView.top)
            return
        }

        // The code is written into the card object itself before payment starts.
        card.cvv = newCardSecurityCode
        val transaction = this@PaymentDetailsActivity.viewModel.transaction.value
            ?: return
        cardPaymentViewModel.initPayment(transaction, card)
    }

    private fun showConfirmation(model: ConfirmationModel?) {
        // A null model is ignored. LOOKUP and THREE_DS open their verification screens, and any
        // other type shows the generic error dialog.
        if (model == null) return
        when (model.type) {
            ConfirmationType.LOOKUP -> LookUpSecureActivity.start(this, ad, returningBuyer)
            ConfirmationType.THREE_DS -> ThreeDSSecureActivity.start(this, model, ad, returningBuyer)
            else -> {
                with(DeliveryErrorDialog) {
                    show(this@PaymentDetailsActivity, descriptionRes = StringResources.lanvomex_generic_error_body)
                }
            }
        }
    }

    private fun onCodPayment() {
        // Tracked with no card, so the fee event gets no card type.
        trackPaymentFinalize(null)

        // The transaction may be null here; it is passed on with the session as is.
        codViewModel
            .initPayment(
                this.viewModel.transaction.value,
                sessionModel
            )
    }

    private fun trackPaymentFinalize(card: CardModel?) {
        tracker.trackClick("delivery_payment_finalize_click") {
            putAd(ad)
            // The fee depends on both the transaction and the card type, which is null for cash on
            // delivery or when no card is chosen.
            putDeliveryFee(this@PaymentDetailsActivity.viewModel.transaction.value, card?.getCardType())
            putSelectedProvider(viewModel.transaction.value?.buyer?.shippingMethod)
            putDeliveryPaymentType(viewModel.transaction.value?.buyer?.paymentMethod)
            putBuyerDelivery(returningBuyer)
            putItemQty(ad)
            putItemQtySelected(viewModel.transaction.value?.product?.quantity)
        }
    }

    private fun onPayButtonClicked() {
        // In add-card state the fragment shows its add form instead of paying. Otherwise its
        // selected card, possibly null, goes to onCardChosen.
        val fragment = (binding.fragmentContainerView.getFragment() as CardDropdownFragment)
        if (fragment.cardState == AddCardViewModel.ScreenState.AddCardState) {
            fragment.showAddCard()
        } else {
            onCardChosen(fragment.selectedCard)
        }
    }

    private fun handleLoadingState(state: LoadState) {
        // The card and cash-on-delivery flows both feed this handler, so the latest emission wins:
        // a card Loading shows the spinner, and a later non-loading cash emission hides it.
        setLoading(state is LoadState.LoadingState)
    }

    private fun handleCardPaymentEvents(state: PaymentState?) {
        // IdleState counts as completion and opens the completed screen with the card view model's
        // session. A null state does nothing.
        when (state) {
            is PaymentState.ConfirmedState -> showConfirmation(state.confirmation)
            PaymentState.IdleState -> showPurchaseCompleted(cardPaymentViewModel.currentSession)
            is PaymentState.ErrorState -> showError(state.error)
            null -> Unit
        }
    }

    private fun handleCodEvent(state: CodViewModel.PaymentEvent) {
        when (state) {
            is CodViewModel.PaymentEvent.ErrorEvent -> showError(state.error)
            is CodViewModel.PaymentEvent.SessionEvent -> showPurchaseCompleted(state.session)
        }
    }

    /**
     * The idle state shows loading. The empty state ends loading and refreshes both the card
     * prices and the method UI. The error state refreshes only the method UI after showing the
     * dialog.
     */
    private fun handleDetailsState(state: FetchState?) {
        when (state) {
            is FetchState.FetchIdleState -> {
                setLoading(true)
            }
            is FetchState.FetchEmptyState -> {
                setLoading(false)
                updateSelectedCard()
                updatePaymentMethodUi()
            }
            is FetchState.FetchErrorState -> {
                setLoading(false)
                showError(state.error)
                updatePaymentMethodUi()
            }
            null -> Unit
        }
    }

    private fun handleTransactionState(transaction: Transaction?) {
        if (transaction == null) return

        // Clearing first keeps repeated emissions from stacking duplicate chips. Each chip's click
        // captures the transaction from this emission.
        binding.cvvScroll.removeAllViews()
        transaction.donation?.items?.forEach { item ->
            binding.cvvScroll.addView(
                Chip(this).apply {
                    text = item.label
                    isChecked = item.selected
                    setOnClickListener {
                        this@PaymentDetailsActivity.onDonationItemClick(transaction, item)
                    }
                }
            )
        }
        // The method list must be set before updatePaymentMethodUi marks the selection in it.
        showPaymentMethods(transaction.paymentMethods)
        updatePaymentMethodUi()
    }

    private fun setupRecyclerView() {
        binding.serviceList.adapter = adapter
        binding.serviceList.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                // The default divider is replaced only when the resource resolves.
                val drawable = AppCompatResources.getDrawable(this@PaymentDetailsActivity, Drawables.divider)
                drawable?.let { setDrawable(it) }
            }
        )
    }

    private fun updatePaymentMethodUi() {
        // Returns early when the transaction or its payment method is null, leaving the current UI
        // untouched.
        val transaction = viewModel.transaction.value ?: return
        val paymentMethod = transaction.buyer?.paymentMethod ?: return

        adapter.selectPaymentMethod(paymentMethod)

        // The card fragment shows only for card payment; any other value leaves its visibility
        // unchanged.
        when (paymentMethod) {
            PaymentMethod.CREDIT_CARD -> binding.fragmentContainerView.visibility = View.VISIBLE
            PaymentMethod.CASH_ON_DELIVERY -> binding.fragmentContainerView.visibility = View.GONE
            else -> Unit
        }
    }

    private fun updatePriceSummary(selectedCard: CardModel?): TextView? {
        // The total depends on the card type; with no selected card it is computed with a null
        // type.
        val transaction = this.viewModel.transaction.value ?: return null
        val price = formatPrice(
            transaction.cost.totalPrice(selectedCard?.getCardType()),
            parametersController
        )

        binding.footerText.text = price

        // The card label embeds the total, while cash on delivery uses a fixed label.
        when (transaction.buyer.paymentMethod) {
            PaymentMethod.CREDIT_CARD -> {
                binding.submitButton.text = getString(StringResources.delivery_button_pay, price)
            }
            PaymentMethod.CASH_ON_DELIVERY -> {
                binding.submitButton.text = getString(StringResources.delivery_button_pay_cod)
            }
            else -> Unit
        }

        // The delivery amount alone is written into cvvText.
        val parcelPrice = formatPrice(
            transaction.cost.delivery.amount,
            parametersController
        )
        binding.cvvText.text = parcelPrice
        return updateItemPrice(transaction, selectedCard)
    }

    private fun updateItemPrice(
        transaction: Transaction,
        selectedCard: CardModel?
    ): TextView = with(binding) {
        val itemPrice = transaction.cost.itemPrice(selectedCard?.getCardType())
        // A zero total shows the "free" string instead of a formatted price.
        detailsText.text = if (itemPrice.total == 0) getString(StringRes.free) else formatPrice(itemPrice.total, parametersController)
        // OR-ing the flag keeps the other paint flags and stays idempotent across calls.
        valueText.paintFlags = valueText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The struck-through original shows only when the discount is non-zero. It is amount plus
        // discount, so an amount of 9000 with a discount of 1000 shows 10000 crossed out.
        valueText.isVisible = transaction.cost.discount.amount != 0

        valueText.text = formatPrice(
            itemPrice.amount + transaction.cost.discount.amount,
            parametersController
        )

        // Returned to updatePriceSummary, whose callers here ignore it.
        valueText
    }

    private fun setClickListeners() {
        // onPayClick branches on the buyer's payment method, and a null or unknown method does
        // nothing.
        binding.submitButton.setOnClickListener(::onPayClick)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onPayClick(view: View) {
        when (viewModel.transaction.value?.buyer?.paymentMethod) {
            PaymentMethod.CREDIT_CARD -> onPayButtonClicked()
            PaymentMethod.CASH_ON_DELIVERY -> onCodPayment()
            else -> { Unit }
        }
    }

    private fun setObservers() {
        // Collection is tied to the activity lifecycle; each flow goes to its own handler.
        collectLifecycleFlow(viewModel.paymentState, ::handleDetailsState)
        collectLifecycleFlow(viewModel.transaction, ::handleTransactionState)

        collectLifecycleFlow(cardPaymentViewModel.state, ::handleLoadingState)
        collectLifecycleFlow(cardPaymentViewModel.paymentFlow, ::handleCardPaymentEvents)

        // Both payment view models share handleLoadingState for the spinner.
        collectLifecycleFlow(codViewModel.state, ::handleLoadingState)
        collectLifecycleFlow(codViewModel.eventFlow, ::handleCodEvent)
    }

    private fun onDonationItemClick(
        transaction: Transaction,
        item: Transaction.DonationItem
    ) {
        // Uses the transaction captured when the chip was built, not the latest value.
        viewModel.updateTransactionDonation(transaction, item.id)
    }

    private fun onNavigationClick(view: View) {
        // Same path as the toolbar home item in onOptionsItemSelected.
        onBackPressed()
    }

    private fun showError(error: ErrorModel) {
        LanvoMexHelper.showErrorDialog(this, error.title, error.detail)
    }

    private fun showItemPriceInfoTooltip(view: View) {
        // The tooltip is anchored to the view that was clicked.
        createTooltipWindow(
            view,
            message = getString(StringResources.delivery_ua_price_info_tooltip),
        )
    }

    private fun setLoading(show: Boolean?) {
        // A null value leaves both the spinner and the keep-screen-on flag unchanged. Otherwise
        // the screen stays on exactly while loading shows.
        show?.let {
            binding.loading.loadIndicator.isVisible = it
            keepScreenOn = it
        }
    }

    override fun onNewCardAdded(result: AddCardResult) {
        // Only a successful add starts payment; other results are ignored here.
        if (result is AddCardResult.Success) {
            onCardChosen(result.card)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCardSelected(card: CardModel) {
        // The passed card is ignored, and the selection is re-read from the fragment.
        updateSelectedCard()
    }

    private fun updateSelectedCard() {
        // Reads the card from the fragment in the container so prices reflect the current
        // selection.
        updatePriceSummary((binding.fragmentContainerView.getFragment() as CardDropdownFragment).selectedCard)
    }

    private fun showCommissionDialog() {
        OlxAlertDialog(
            context = this,
            titleRes = StringResources.delivery_payment_comission_dialog_title,
            descriptionRes = StringResources.delivery_payment_comission_dialog_details,
            confirmTextRes = StringRes.got_it,
            showCloseIcon = false
        ).show()
    }

    private fun showPaymentMethods(paymentMethods: List<PaymentMethodDetails>?) {
        // The amount text is visible only for card payment.
        binding.amountText.isVisible =
            viewModel.transaction.value?.buyer?.paymentMethod == PaymentMethod.CREDIT_CARD
        // A null list becomes empty, and the acceptance info may be null.
        adapter.setItems(paymentMethods.orEmpty(), viewModel.transaction.value?.seller?.acceptanceInfo)
    }

    companion object {
        /**
         * Keys shared by createIntent and the lazy readers above, so both must stay in sync.
         */
        private const val EXTRA_TRANSACTION_ID = "PaymentDetailsActivity.transaction_id"
        private const val EXTRA_AD = "PaymentDetailsActivity.ad"
        private const val EXTRA_USER = "PaymentDetailsActivity.user"
        private const val EXTRA_RETURNING_BUYER = "PaymentDetailsActivity.returning_buyer"
        private const val EXTRA_SHIPPING_METHODS = "PaymentDetailsActivity.shipping_methods"
        /**
         * Internal, so the caller handling RESULT_SUMMARY_EDIT can read the section back.
         */
        internal const val EXTRA_EDIT_SECTION = "PaymentDetailsActivity.edit_section"

        /**
         * Starts from RESULT_FIRST_USER, so it cannot collide with RESULT_OK or RESULT_CANCELED.
         */
        const val RESULT_SUMMARY_EDIT = RESULT_FIRST_USER

        /**
         * All parcelable arguments accept null, but the activity throws once it reads a missing
         * session, ad or user.
         */
        fun createIntent(
            context: Context,
            user: UserModel?,
            sessionModel: SessionModel?,
            ad: Ad?,
            returningBuyer: Boolean,
            shippingMethods: ShippingMethods?
        ) = Intent(context, PaymentDetailsActivity::class.java).apply {
            putExtra(EXTRA_USER, user)
            putExtra(EXTRA_TRANSACTION_ID, sessionModel)
            putExtra(EXTRA_AD, ad)
            putExtra(EXTRA_RETURNING_BUYER, returningBuyer)
            putExtra(EXTRA_SHIPPING_METHODS, shippingMethods)
        }
    }
}
