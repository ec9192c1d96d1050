/*
 * Shows a web page for entering a card and turns the page's final redirect into a fragment result.
 * newInstance puts the page URL and the seller flag into the arguments. onViewCreated reads the
 * flag, then setupWebView sets up the WebView and loads the URL. The WebViewClient checks every
 * page start, and for success or error paths it stops loading. On success it builds a CardModel
 * from an id when the flag is set, or by decrypting and JSON-decoding a uuid otherwise, then posts
 * Success; otherwise it posts Error. userAgentProvider must be assigned before the view is
 * created.
 */
package pl.velvolin.features.lanvomex.ui.card

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.norravia.common.extensions.viewBinding
import com.norravia.common.network.UserAgentProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import app.drawable.StringResources
import pl.velvolin.features.lanvomex.data.NewCard
import pl.velvolin.features.lanvomex.domain.model.AddCardResult
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import pl.velvolin.features.lanvomex.utils.CardCipher
import ue0.IdRes
import ue0.LayoutIds
import app.binding.AddCardWebViewBinding
import java.nio.charset.Charset

class AddCardFragment :
    AddCardFragmentBase(LayoutIds.fragment_delivery_add_card) {

    private val binding by viewBinding {
        AddCardWebViewBinding.bind(it)
    }
    /**
     * Reading this lateinit property in setupWebView throws UninitializedPropertyAccessException
     * if it was not assigned before onViewCreated.
     */
    lateinit var userAgentProvider: UserAgentProvider
    /**
     * Decides which query parameter handleSuccessPage reads; it stays false when no arguments are
     * present.
     */
    private var isSeller: Boolean = false

    private fun setupWebView() {
        // Throws IllegalArgumentException when the fragment was built without a URL argument, for
        // example not through newInstance.
        val url = requireNotNull(requireArguments().getString(URL))

        val webView = binding.addCardFrame
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true

            applyForceDark(webView, this)

            userAgentString = userAgentProvider.userAgent()
        }

        webView.configure()
        // Shown before loading starts; onPageFinished hides it again.
        binding.loadingWithCircle.loadIndicator.isVisible = true
        webView.loadUrl(url)
    }

    fun submitCard() {
        // Loading a javascript: URL runs the page's own submit function in the current document;
        // any navigation to a success or error path that follows is caught by onPageStarted.
        binding.addCardFrame.loadUrl(JS_VALIDATE_FORM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isSeller = arguments?.getBoolean(IS_SELLER, false) ?: false

        setupWebView()
    }

    /**
     * Used for sellers, where the page returns only an id; a missing id gives null, which
     * postResult sends as Error.
     */
    private fun createCardFromId(cardId: String?): CardModel? = cardId?.let {
        CardModel(
            id = it,
            isWallet = false
        )
    }

    /**
     * Decrypts the parameter, turns the bytes into text with the platform default charset, and
     * decodes it as NewCard JSON; a failed JSON decode becomes null through runCatching.
     */
    private fun decryptCard(encryptedCard: String?): CardModel? {
        return encryptedCard?.let {
            val cardCipher = CardCipher.decrypt(it)
                .toString(Charset.defaultCharset())

            val json = Json { configureJson() }

            json.runCatching {
                decodeFromString(NewCard.serializer(), cardCipher)
            }.getOrNull()?.toCardModel()
        }
    }

    private fun WebView.configure() {
        webChromeClient = WebChromeClient()
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, faviconNew: Bitmap?) {
                url?.let {
                    // The real target may be wrapped in a "to" query parameter
                    val decodedTo: String? = Uri.parse(it).getQueryParameter("to")
                    val finalUrl = Uri.decode(decodedTo ?: it)
                    when {
                        // The match needs the slash before the segment and the "?" after it, so a
                        // bare ".../error" path with no query is treated as an ordinary page.
                        finalUrl.contains("/$ERROR?")
                        -> handleErrorPage(finalUrl, view)
                        finalUrl.contains("/$SUCCESS?")
                        -> handleSuccessPage(finalUrl, view)
                        else -> super.onPageStarted(view, finalUrl, faviconNew)
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The this@ label reaches the fragment's view, because inside the client a bare
                // "view" means the WebView parameter; the safe calls do nothing once the
                // fragment's view is gone.
                this@AddCardFragment.view?.findViewById<View>(IdRes.loadingWithCircle)?.isVisible = false
            }
        }
    }

    private fun applyForceDark(
        webView: WebView,
        webSettings: WebSettings
    ) {
        // Force dark is set only below API 33; from TIRAMISU on, this method changes nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                // Night mode turns force dark fully on; any other mode uses FORCE_DARK_AUTO.
                when (webView.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> WebSettingsCompat.setForceDark(
                        webSettings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                    else -> WebSettingsCompat.setForceDark(
                        webSettings,
                        WebSettingsCompat.FORCE_DARK_AUTO
                    )
                }
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                    WebSettingsCompat.setForceDarkStrategy(
                        webSettings,
                        WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                    )
                }
            }
        }
    }

    private fun handleErrorPage(
        finalUrl: String,
        view: WebView?
    ) {
        // Stops the result page before it renders; the outcome comes only from the URL.
        view?.stopLoading()

        // Only the code "DUPLICATED_CARD" shows a dialog; an empty, missing or other code shows
        // nothing, and Error is posted in every case.
        Uri.parse(finalUrl).getQueryParameter("code")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                when (it) {
                    "DUPLICATED_CARD" -> activity?.let { activity ->
                        DeliveryErrorDialog.show(
                            activity,
                            messageRes = StringResources.delivery_transfer_card_duplicated
                        )
                    }
                    else -> { /* Do nothing */ }
                }
            }

        postResult(null)
    }

    private fun handleSuccessPage(
        finalUrl: String,
        view: WebView?
    ) {
        view?.stopLoading()

        // Sellers get their card from the "id" parameter; everyone else gets it from the encrypted
        // "uuid" parameter.
        val card = if (isSeller) {
            createCardFromId(
                cardId = Uri.parse(finalUrl).getQueryParameter("id")
            )
        } else {
            decryptCard(
                encryptedCard = Uri.parse(finalUrl).getQueryParameter("uuid")
            )
        }

        postResult(card)
    }

    /**
     * A null card becomes AddCardResult.Error and a non-null card becomes Success, both under the
     * same request key.
     */
    private fun postResult(card: CardModel?) {
        setFragmentResult(
            CARD_REQUEST_KEY,
            bundleOf(
                CARD_RESULT_KEY to (card?.let {
                    AddCardResult.Success(card)
                } ?: AddCardResult.Error)
            )
        )
    }

    companion object {

        private const val URL = "AddCardFragment.url"
        private const val IS_SELLER = "AddCardFragment.isSeller"

        private const val JS_VALIDATE_FORM = "javascript:window.addCardSubmit()"

        /**
         * Path segments that onPageStarted looks for in the resolved URL.
         */
        private const val SUCCESS = "success"
        private const val ERROR = "error"

        private const val CARD_REQUEST_KEY = "request_add_card"
        private const val CARD_RESULT_KEY = "result_add_card"

        fun newInstance(url: String, isSeller: Boolean): AddCardFragment {
            return AddCardFragment().also {
                it.arguments = Bundle().apply {
                    putString(URL, url)
                    putBoolean(IS_SELLER, isSeller)
                }
            }
        }

        /**
         * Ignores unknown JSON keys, and coerceInputValues replaces invalid values, such as null
         * for a non-null field that has a default, with that default.
         */
        private fun JsonBuilder.configureJson() {
            coerceInputValues = true
            ignoreUnknownKeys = true
        }
    }
}
