/*
 * Shows the buyer's purchase-success screen for a delivery order, built from the ad, session and
 * returning-buyer flag that start puts into the intent. onCreate sets the inflated layout, then
 * init tracks the page, picks texts and section visibility from the shipping and payment method,
 * and wires the close, back and order-check actions. After that, setupChatContactBar embeds a
 * contact form and tracks a chat reply when the form reports a sent message. The ad extra is
 * required, but the session may be missing, which hides the locker and card sections and disables
 * the order check.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted

import tracking.putAd
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.syletia.olx.contact.ContactFormFragment
import app.binding.DeliveryPurchaseCompletedBinding
import lanvomex.putBuyerDelivery
import lanvomex.putSelectedProvider
import lanvomex.putTakeRate
import ids.IdRes
import javax.inject.Inject
import app.navigation.IntentFactory
import pl.velvolin.features.lanvomex.domain.model.SessionModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity
import app.drawable.StringResources
import textformat.setFormattedText

class PurchaseCompletedActivity : BasePurchaseCompletedActivity() {

    companion object {
        private const val PARAM_SESSION = "PurchaseCompletedActivity._session"
        private const val PARAM_AD = "PurchaseCompletedActivity.ad"
        private const val PARAM_RETURNING_BUYER = "PurchaseCompletedActivity.returningBuyer"
        private const val EVENT_DELIVERY_PURCHASE_SUCCESS_PAGE = "delivery_purchase_success_page"
        private const val EVENT_DELIVERY_ORDER_CHECK = "delivery_order_check"
        private const val EVENT_REPLY_CHAT_SENT = "reply_chat_sent"
        private const val REQUEST_CONTACT_FORM = "request_contact_form"
        private const val RESULT_CONTACT_FORM_MESSAGE_SENT = "result_contact_form_message_sent"
        private const val CONTACT_FORM_TAG = "ContactFormFragment"

        fun start(context: Context, session: SessionModel?, ad: Ad, returningBuyer: Boolean) {
            context.startActivity(Intent(context, PurchaseCompletedActivity::class.java).apply {
                putExtra(PARAM_SESSION, session)
                putExtra(PARAM_AD, ad)
                putExtra(PARAM_RETURNING_BUYER, returningBuyer)
            })
        }
    }

    /**
     * The first read throws IllegalArgumentException if the ad extra is absent.
     */
    private val ad by lazy(LazyThreadSafetyMode.NONE) { requireNotNull(intent.getParcelableExtra<Ad>(PARAM_AD)) }
    /**
     * The session may be null, so every use below goes through safe calls.
     */
    private val session by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<SessionModel>(PARAM_SESSION)
    }
    /**
     * This reads false when the extra is absent.
     */
    private val isReturningBuyer by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra(PARAM_RETURNING_BUYER, false)
    }

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        DeliveryPurchaseCompletedBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var tracker: Tracker2
    /**
     * trackChatReply reports the intent extra, not this flag; nothing shown sets this flag,
     * so it stays false.
     */
    var returningBuyer: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init(savedInstanceState)
        setupChatContactBar()
    }

    private fun init(savedInstanceState: Bundle?) {
        // Tracking is skipped when state is restored, so rotation or process recreation does not
        // report the page twice.
        if (savedInstanceState == null) {
            tracker.trackPage(EVENT_DELIVERY_PURCHASE_SUCCESS_PAGE) {
                putAd(ad)
                putSelectedProvider(session?.transaction?.buyer?.shippingMethod)
                putTakeRate(session?.transaction)
                putBuyerDelivery(isReturningBuyer)
            }
        }
        // A null anywhere in the chain compares unequal to NP_POSHTOMAT, so a missing session
        // counts as not a locker.
        val isNpLocker = session
            ?.transaction
            ?.buyer
            ?.shippingMethod == Transaction.ShippingMethod.NP_POSHTOMAT
        with(binding.acceptDeliveryText) {
            setFormattedText(
                getString(
                    if (isNpLocker) StringResources.delivery_ua_purchase_success_item_1_np_locker_text
                    else StringResources.delivery_ua_purchase_success_item_1_text
                )
            )
        }
        with(binding.moneyText) {
            setFormattedText(getString(StringResources.delivery_ua_purchase_success_item_2_text))
        }
        // Locker texts are set only here, and their sections are hidden below for every other
        // shipping method.
        if (isNpLocker) {
            with(binding.appText) {
                setFormattedText(getString(StringResources.delivery_ua_purchase_success_item_np_locker_app_text))
            }
            with(binding.returnText) {
                setFormattedText(getString(StringResources.delivery_ua_purchase_success_item_np_locker_return_text))
            }
        }

        // Only CREDIT_CARD payment shows this section, and a null session or payment method hides
        // it.
        binding.moneyTransferSection.isVisible =
            session?.transaction?.buyer?.paymentMethod == Transaction.PaymentMethod.CREDIT_CARD
        binding.npAppSection.isVisible = isNpLocker
        binding.npReturnSection.isVisible = isNpLocker

        binding.closeBtn.setOnClickListener { goHome() }
        binding.checkPurchase.setOnClickListener { showTransaction() }

        // Back does the same as close: it goes home instead of returning to the previous activity.
        onBackPressedDispatcher.addCallback(this) {
            goHome()
        }
    }

    /**
     * Finishing after starting home keeps this screen off the back stack.
     */
    fun goHome() {
        startActivity(IntentFactory.createHomeIntent(this, true))
        finish()
    }

    /**
     * This does nothing when the session or its transaction is null. CLEAR_TOP with SINGLE_TOP
     * reuses a details activity already on the stack and clears everything above it, and the event
     * is tracked before this screen finishes.
     */
    fun showTransaction() {
        session
            ?.transaction
            ?.let {
                TransactionDetailsActivity.createIntent(
                    this,
                    it.id,
                    ad.id
                ).also { intent ->
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    tracker.track(EVENT_DELIVERY_ORDER_CHECK) { putAd(ad) }
                    finish()
                }
            }
    }

    /**
     * The success page's event name is sent as the touch point, tying the chat reply to this
     * screen.
     */
    fun trackChatReply() {
        tracker.track(EVENT_REPLY_CHAT_SENT) {
            putAd(ad)
            putBuyerDelivery(isReturningBuyer)
            setTouchPointPage(EVENT_DELIVERY_PURCHASE_SUCCESS_PAGE)
        }
    }

    fun setupChatContactBar() {
        // The listener is tied to this activity's lifecycle and registered before the fragment is
        // added. It tracks only when the bundle's flag is true, and a missing key reads as false.
        supportFragmentManager.setFragmentResultListener(
            REQUEST_CONTACT_FORM,
            this
        ) { _, bundle ->
            if (bundle.getBoolean(RESULT_CONTACT_FORM_MESSAGE_SENT))
                trackChatReply()
        }
        supportFragmentManager.beginTransaction().run {
            // The chat bar is shown once the contact fragment has been created
            val fragment = ContactFormFragment.newInstance(ad, phoneButton = false, chatButton = false).apply {
                // enableContact runs in the fragment's own lifecycle scope once the fragment
                // reaches CREATED, and it is cancelled if the fragment is destroyed first.
                lifecycleScope.launchWhenCreated { enableContact() }
            }
            // This runs on every onCreate, so after recreation any restored fragment in the
            // container is replaced by a fresh one under the same tag.
            replace(IdRes.contactFormContainer, fragment, CONTACT_FORM_TAG)
            commit()
        }
    }
}
