/*
 * Screen where the buyer enters an SMS code to confirm a card payment. It is started through the
 * companion start, which passes the ad and the returning-buyer flag as intent extras. The confirm
 * button sends the code to CardPaymentViewModel only after the input field passes validation.
 * Going back cancels the payment. Two flows from the view model drive the screen: the load state
 * shows or hides the loading indicator, and the payment events either show an error dialog or open
 * the purchase-completed screen.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.secure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.ActivityDeliverySecureLookUpBinding
import app.drawable.StringResources
import app.lanvomex.state.LoadState
import com.norravia.common.core.android.addConditionalBackPressedCallback
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.common.network.ErrorModel
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import pl.velvolin.features.lanvomex.ui.buyer.payment.CardPaymentViewModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.PaymentState
import pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted.PurchaseCompletedActivity
import pl.velvolin.features.lanvomex.utils.LanvoMexHelper
import lanvomex.putDeliveryPurchaseLastPage
import tracking.putAd
import validation.validate

class LookUpSecureActivity : BaseLookUpSecureActivity() {

    companion object {

        private const val RESULT_AD = "LookUpSecureActivity.ad"
        private const val RESULT_RETURNING_BUYER = "LookUpSecureActivity.returningBuyer"

        fun start(context: Context, ad: Ad, returningBuyer: Boolean) {
            val intent = Intent(context, LookUpSecureActivity::class.java).apply {
                putExtra(RESULT_AD, ad)
                putExtra(RESULT_RETURNING_BUYER, returningBuyer)
            }
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var tracker: Tracker2

    private val viewModel: CardPaymentViewModel by viewModels()

    val binding: ActivityDeliverySecureLookUpBinding by lazy(NONE) {
        ActivityDeliverySecureLookUpBinding.inflate(layoutInflater)
    }

    /**
     * Throws as soon as it is first read if the activity was started without the ad extra.
     */
    private val ad: Ad by lazy(NONE) { requireNotNull(intent.getParcelableExtra<Ad>(RESULT_AD)) }
    /**
     * Defaults to false when the extra is missing.
     */
    private val isReturningBuyer: Boolean by lazy(NONE) {
        intent.getBooleanExtra(
            RESULT_RETURNING_BUYER,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the toolbar from the same binding is used as the
        // action bar.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Runs after the content view is set, and only tracks when the screen is first created, so
        // a restore after a configuration change does not log a second view.
        trackConfirmationIfNew(savedInstanceState)

        setListeners()
        setObservers()
    }

    override val homeIndicatorResId = app.drawable.DrawableIds.olx_ic_close_thick

    private fun trackConfirmationIfNew(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            tracker.trackView("delivery_lookup_confirmation") {
                putAd(ad)
            }
        }
    }

    private fun isCodeValid() = binding.codeLayout.validate()

    private fun setListeners() {
        binding.confirmBtn.setOnClickListener {
            if (isCodeValid()) {
                // Nothing is sent while validation fails.
                viewModel.confirmPaymentWithSms(binding.code.text.toString())
            }
        }
        // On back, the payment is cancelled before the decline event is tracked, and the event
        // records this screen as the last page.
        addConditionalBackPressedCallback {
            viewModel.cancelPayment()
            tracker.trackEvent("delivery_lookup_confirmation_decline") {
                putDeliveryPurchaseLastPage(
                    "delivery_lookup_confirmation"
                )
            }
        }
    }

    private fun setObservers() {
        // Both collections follow the activity lifecycle. handleState drives only the loading
        // indicator, and handleEvents drives the dialogs and navigation.
        collectLatestLifecycleFlow(viewModel.state, ::handleState)
        collectLatestLifecycleFlow(viewModel.paymentFlow, ::handleEvents)
    }

    fun showLoading(show: Boolean) {
        binding.loadingWithCircle.loadIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showError(error: ErrorModel) {
        // Hides the loading indicator first so it does not stay on behind the dialog.
        showLoading(false)
        LanvoMexHelper.showErrorDialog(this, error.title, error.detail)
    }

    fun handleEvents(event: PaymentState?) {
        when (event) {
            is PaymentState.ErrorState -> showError(event.error)
            is PaymentState.ConfirmedState -> showError(ErrorModel(title = "WRONG_LOOK_UP"))
            // Opens the purchase-completed screen with the view model's current session, the ad
            // and the returning-buyer flag.
            PaymentState.IdleState -> PurchaseCompletedActivity.start(
                this,
                viewModel.currentSession,
                ad,
                isReturningBuyer
            )
            // A null event does nothing.
            null -> Unit
        }
    }

    internal fun handleState(state: LoadState) {
        // Only LoadingState shows the indicator, and every other state hides it.
        when (state) {
            is LoadState.LoadingState -> showLoading(true)
            else -> showLoading(false)
        }
    }
}
