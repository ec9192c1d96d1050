/*
 * Runs a card payment's 3-D Secure step inside a WebView. On creation it hands the confirmation
 * model from the intent to the view model, then POSTs a form-encoded body to the model's URL. A
 * WebViewClient watches page starts: reaching the computed redirect URL stops loading and asks the
 * view model to confirm the payment, while a URL containing "cancel.do" closes the screen. View
 * model state drives the loading indicator, and payment events lead to the purchase-completed
 * screen, the lookup screen or an error dialog. redirectUrl must be set by postRedirectForm before
 * the WebViewClient can match it.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.secure

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.norravia.common.core.android.addBackPressedCallback
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.data.openapi.Ad
import com.norravia.common.network.UserAgentProvider
import com.norravia.common.util.Tracker2
import app.binding.ActivityDeliverySecureViewBinding
import lanvomex.putDeliveryPurchaseLastPage
import com.norravia.common.network.ErrorModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import pl.velvolin.features.lanvomex.domain.model.ConfirmationModel
import pl.velvolin.features.lanvomex.domain.model.enums.ConfirmationType
import app.lanvomex.state.LoadState
import pl.velvolin.features.lanvomex.ui.buyer.payment.CardPaymentViewModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.PaymentState
import pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted.PurchaseCompletedActivity
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import pl.velvolin.features.lanvomex.utils.LanvoMexHelper
import app.drawable.StringResources
import tracking.putAd

class ThreeDSSecureActivity : BaseThreeDSSecureActivity() {
    /**
     * Stays null until postRedirectForm finds a confirmation model; while null, the redirect
     * branch never matches because onPageStarted only compares non-null URLs.
     */
    private var redirectUrl: String? = null

    private val viewModel by viewModels<CardPaymentViewModel>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDeliverySecureViewBinding.inflate(layoutInflater) }

    /**
     * requireNotNull throws IllegalArgumentException on first access if the intent lacks this
     * extra.
     */
    private val ad: Ad by lazy(LazyThreadSafetyMode.NONE) { requireNotNull(intent.getParcelableExtra<Ad>(AD)) }
    private val returningBuyer: Boolean by lazy(LazyThreadSafetyMode.NONE) { intent.getBooleanExtra(RETURNING_BUYER, false) }

    @Inject
    lateinit var userAgentProvider: UserAgentProvider

    @Inject
    lateinit var tracker: Tracker2

    override val homeIndicatorResId = app.drawable.DrawableIds.olx_ic_close_thick

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        // Must run before setupWebView, because postRedirectForm reads
        // viewModel.confirmationModel.
        setupConfirmation(savedInstanceState)
        observeViewModel()
        // Runs on every creation, so the form is posted again after the activity is recreated.
        setupWebView()

        addBackPressedCallback {
            onBackAction()
        }
    }

    /**
     * Records the decline with the last page shown before closing.
     */
    private fun onBackAction() {
        tracker.trackEvent("delivery_secure_showing_decline") {
            putDeliveryPurchaseLastPage("delivery_secure_showing")
        }
        finish()
    }

    private fun observeViewModel() {
        collectLatestLifecycleFlow(viewModel.state, ::handleState)
        collectLatestLifecycleFlow(viewModel.paymentFlow, ::handleEvents)
    }

    private fun setupConfirmation(savedInstanceState: Bundle?) {
        // Only on first creation; on recreation the view model keeps its model and the view is not
        // tracked twice.
        if (savedInstanceState == null) {
            viewModel.confirmationModel = intent.getParcelableExtra(MODEL)

            tracker.trackView("delivery_secure_showing") {
                putAd(ad)
            }
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body: each form value is URL-encoded (keys are
     * not) and followed by "&". For example, form {PaReq="a b", MD="x"} yields "PaReq=a+b&MD=x&",
     * then TermUrl is appended. An entry whose encoding throws is skipped by runCatching.
     */
    private fun postRedirectForm(webView: WebView) {
        val sb = StringBuilder()
        viewModel.confirmationModel?.let {
            redirectUrl = it.buildRedirectUrl()
            it.form?.forEach { entry: Map.Entry<String, String> ->
                runCatching {
                    val encoded = URLEncoder.encode(entry.value, StandardCharsets.UTF_8.name())
                    sb.append(entry.key + "=" + encoded + "&")
                }
            }

            it.redirection?.let { uri ->
                runCatching {
                    // TermUrl becomes redirection.url + "?id=…&key=…&redirect=…", and the whole
                    // string is encoded once, so its query survives as a single field value.
                    val url = StringBuilder(uri.url)
                        .append("?id=${uri.params["id"]}")
                        .append("&key=${viewModel.paymentKey}")
                        .append("&redirect=$redirectUrl")

                    sb.append("TermUrl=").append(URLEncoder.encode(url.toString(), StandardCharsets.UTF_8.name()))
                }
            }
        }

        // postUrl sends the body as a POST; with no URL nothing is loaded.
        viewModel.confirmationModel?.url?.let {
            webView.postUrl(it, sb.toString().toByteArray())
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                userAgentString = userAgentProvider.userAgent
            }
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    url?.let {
                        // Exact string equality with redirectUrl is required; any other URL
                        // containing "cancel.do" closes the screen without tracking.
                        when (it) {
                            // Stop at the return URL and let the view model continue the payment
                            redirectUrl -> {
                                // Stops the WebView from rendering the return page; the
                                // confirmation result arrives later through paymentFlow.
                                binding.webView.stopLoading()
                                binding.loadingWithCircle.loadIndicator.visibility = View.VISIBLE
                                viewModel.confirmPayment()
                            }
                            else -> if (it.contains("cancel.do")) finish()
                        }
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Hides the indicator after each finished page; handleState may show it again
                    // while the view model is loading.
                    binding.loadingWithCircle.loadIndicator.visibility = View.GONE
                }
            }

            // Shown before the POST so progress is visible until the first page finishes.
            binding.loadingWithCircle.loadIndicator.visibility = View.VISIBLE
            postRedirectForm(this)
        }
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        binding.loadingWithCircle.loadIndicator.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun handleState(state: LoadState) {
        setLoadingVisible(state is LoadState.LoadingState)
    }

    private fun handleEvents(event: PaymentState?) {
        // IdleState opens the purchase-completed screen without finishing this one; a null event
        // is ignored.
        when (event) {
            is PaymentState.ErrorState -> showError(event.error)
            is PaymentState.IdleState -> PurchaseCompletedActivity.start(this, viewModel.currentSession, ad, returningBuyer)
            is PaymentState.ConfirmedState -> handleConfirmation(event.confirmation)
            null -> Unit
        }
    }

    private fun handleConfirmation(confirmation: ConfirmationModel?) {
        confirmation?.let {
            // A LOOKUP confirmation hands over to LookUpSecureActivity and closes; any other type
            // shows a generic error whose close action finishes. A null confirmation does nothing.
            if (it.type == ConfirmationType.LOOKUP) {
                LookUpSecureActivity.start(this, ad, returningBuyer)
                finish()
            } else {
                DeliveryErrorDialog.show(
                    host = this@ThreeDSSecureActivity,
                    descriptionRes = StringResources.lanvomex_generic_error_body,
                    closeAction = {
                        finish()
                    }
                )
            }
        }
    }

    private fun showError(error: ErrorModel?) {
        error?.let {
            // Closing the dialog hides the loader and finishes; a null error shows nothing.
            LanvoMexHelper.showErrorDialog(this, it.title, it.detail) {
                setLoadingVisible(false)
                finish()
            }
        }
    }

    companion object {
        private const val MODEL = "ThreeDSSecureActivity.model"
        private const val AD = "ThreeDSSecureActivity.ad"
        private const val RETURNING_BUYER = "ThreeDSSecureActivity.returningBuyer"

        /**
         * Packs the three extras that onCreate and the lazy properties read back under the same
         * private keys.
         */
        fun start(context: Context, confirmationModel: ConfirmationModel, ad: Ad, returningBuyer: Boolean) {
            val intent = Intent(context, ThreeDSSecureActivity::class.java).apply {
                putExtra(MODEL, confirmationModel)
                putExtra(AD, ad)
                putExtra(RETURNING_BUYER, returningBuyer)
            }
            context.startActivity(intent)
        }
    }
}
