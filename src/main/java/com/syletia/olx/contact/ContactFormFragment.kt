/*
 * Hosts the contact area of an ad page: a phone, message and buy button bar in Compose, an
 * embedded chat input, a login-wall stub and limit warnings, all driven by flows in
 * ContactFormViewModel. User actions go back to the host as fragment results, mostly under
 * "request_contact_form", while the host pushes state in through the public setters such as
 * setPhoneProtected, setLoading and showPhoneLimitReached. onCreateView must run before
 * onViewCreated and onResume, because it assigns the lateinit views and builds the chat input
 * those methods use. Buying goes through login first when no user session is active, then through
 * the buy-options launcher.
 */
package com.syletia.olx.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import androidx.activity.result.launch
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.ads.AdStatusChecker
import analytics.AdAnalytics
import background.roundedBackground
import app.binding.ContactFormBinding
import app.binding.ContactFormLightBinding
import extensions.onCreateViewDataBinding
import chat.ChatInputComponent
import com.norravia.ad.ui.widgets.AdPhoneMessageBuyButtonBar
import com.norravia.ad.ui.widgets.ToggleAction
import com.norravia.auth.ui.AccountResultContract
import com.norravia.buyoptions.BuyOptionsContract
import com.norravia.buyoptions.registerBuyOptionsLauncher
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.Theme
import com.norravia.design.core.compose.darkThemeOverride
import com.norravia.design.core.compose.withOlxTheme
import contact.buttons.setObservableDisablePhoneAndChatButtons
import contactform.R
import dagger.hilt.android.AndroidEntryPoint
import app.drawable.Dimens
import javax.inject.Inject
import app.navigation.IntentFactory
import pl.velvolin.app.ad.views.warnings.ConversationLimitWarning
import pl.velvolin.app.ad.views.warnings.PhoneLimitWarning
import core.util.UserSession

@AndroidEntryPoint
class ContactFormFragment : ContactFormFragmentBase() {

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var chatInputViewProviderFactory: ChatInputComponent.ChatInputFactory

    @Inject
    lateinit var userSession: UserSession

    private val viewModel: ContactFormViewModel by viewModels()

    /**
     * Built on first access, which is onCreateView; a null attachments or backButton value in the
     * view model falls back to true.
     */
    private val chatInputComponent: ChatInputComponent
            by lazy {
                chatInputViewProviderFactory.create(
                    this,
                    params = ChatInputComponent.ChatInputParams(
                        adId = viewModel.adId,
                        conversationId = viewModel.conversationId,
                        categoryType = viewModel.categoryType,
                        withAttachments = viewModel.attachments ?: true,
                        withBackButton = viewModel.backButton ?: true
                    )
                )
            }

    /**
     * After a successful login, continues straight into buy options. It can name
     * phoneBuyOptionsLauncher, declared below, because the callback only runs after construction
     * has finished.
     */
    private val loginForPhoneLauncher =
        registerForActivityResult(AccountResultContract) { success ->
            if (success) {
                phoneBuyOptionsLauncher.launch()
            }
        }

    private val loginForChatLauncher =
        registerForActivityResult(AccountResultContract) { success ->
            if (success) {
                chatBuyOptionsLauncher.launch()
            }
        }

    /**
     * checkNotNull throws IllegalStateException if the view model has no Ad object, for example
     * when the fragment was created with only an adId. After either launcher returns, checkout
     * availability is re-queried, which can change the buy button's state.
     */
    private val phoneBuyOptionsLauncher = registerBuyOptionsLauncher(
        launch = { BuyOptionsContract.Input(checkNotNull(viewModel.ad), parentParams(), viewModel.phoneButton.value, viewModel.isChatButton) },
        onResult = { viewModel.refreshCheckoutAvailability() }
    )

    /**
     * Same as the phone launcher, but passes one extra string argument to the buy-options input.
     */
    private val chatBuyOptionsLauncher = registerBuyOptionsLauncher(
        launch = { BuyOptionsContract.Input(checkNotNull(viewModel.ad), parentParams(), viewModel.phoneButton.value, viewModel.isChatButton, "aiw_transactional_moment_in_chat") },
        onResult = { viewModel.refreshCheckoutAvailability() }
    )

    /**
     * All three views are assigned in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginWallView: ViewStub
    private lateinit var chatLimitView: ComposeView
    private lateinit var btnChatAndPhone: ComposeView

    /**
     * Replaces chatLimitView's content with the warning. Tapping it shows the limits dialog in the
     * child fragment manager and tracks the tap with the ad id.
     */
    private fun createConversationLimitWarningPopUp() {
        chatLimitView.withOlxTheme {
            ConversationLimitWarning {
                ConversationsLimitDialogFragment().show(
                    childFragmentManager,
                    "ConversationsLimitDialogFragment",
                )
                tracker.trackEventWith("chat_messages_limit_warning") {
                    AdAnalytics.setAdId(this, viewModel.adId)
                }
            }
        }
    }

    /**
     * Tracks once per call, before the tap, and shows its dialog through the parent fragment
     * manager, unlike the conversation warning.
     */
    private fun createPhoneLimitWarningPopUp() {
        tracker.trackEvent("reply_phone_limit_reached")
        chatLimitView.withOlxTheme {
            PhoneLimitWarning {
                PhoneLimitExplanationDialogFragment.createInstance()
                    .show(parentFragmentManager, "PhoneLimitExplanationDialog")
            }
        }
    }

    /**
     * Passed to the button bar, which supplies the name of the blocked button for the tracking
     * event.
     */
    private fun onDisabledClick(touchPointButton: String) {
        tracker.trackEventWith("reply_blocked") {
            setTouchPointButton(touchPointButton)
        }
    }

    /**
     * Runs once, when the stub first inflates, and wires the inflated login-wall buttons: one to
     * the login screen, one to the safety explanation dialog.
     */
    private val loginWallInflateListener =
        ViewStub.OnInflateListener { _, view ->
            view.findViewById<View>(R.id.btnLoginWall).setOnClickListener {
                tracker.trackEvent("login_click_ad_page")
                startActivity(IntentFactory.createLoginIntent(requireActivity()))
            }

            view.findViewById<View>(R.id.moreInfoIcon).setOnClickListener {
                tracker.trackEvent("login_safety_info")
                LoginWallDetailDialogFragment.createInstance().show(
                    parentFragmentManager,
                    "LoginWallExplanationDialog"
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Chooses between two layouts; both must contain every id looked up below, or findViewById
        // returns null and the calls that follow fail.
        val view = when {
            viewModel.isCharcoalChat -> {
                onCreateViewDataBinding(ContactFormLightBinding::inflate, container) {
                    setModel(viewModel)
                    contactComposeView.setContentPhoneMessageBuyButtonBar()
                }
            }
            else -> {
                onCreateViewDataBinding(ContactFormBinding::inflate, container) {
                    setViewModel(this@ContactFormFragment.viewModel)
                    bottomCompose.setContentPhoneMessageBuyButtonBar()
                }
            }
        }
        loginWallView = view.findViewById<ViewStub>(R.id.chatLoginWallViewStub)
        chatLimitView = view.findViewById<ComposeView>(R.id.chatLimitWarning)
        with(view.findViewById<ComposeView>(R.id.chatInputContainer)) {
            withOlxTheme {
                chatInputComponent.Content()
            }
        }
        btnChatAndPhone = view.findViewById<ComposeView>(R.id.btnChatAndPhone)
        // The message and disabled-click handlers are passed as references; the call handler is
        // wrapped because it is a lambda property.
        btnChatAndPhone.setObservableDisablePhoneAndChatButtons(
            viewModel,
            { onCallButtonClicked() },
            ::onMessageClick,
            ::onDisabledClick
        )

        return view
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the wall each time the screen returns, for example from login. If
        // viewModel.isLoggedIn now reports true, phoneProtected becomes false whatever its
        // previous value was.
        updateLoginWall(viewModel.phoneProtected.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resize mode lets the window shrink when the keyboard opens so the chat input stays
        // visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        view.background = roundedBackground(
            requireContext(),
            resources.getDimension(Dimens.olx_grid_4),
        )

        // Must be set before the collector below, because making a ViewStub visible inflates it
        // and fires this listener only on that first inflation.
        loginWallView.setOnInflateListener(loginWallInflateListener)


        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.phoneProtected) { show ->
            loginWallView.visibility = if (show) View.VISIBLE else View.GONE
        }

        // The lambda parameter is the limit-reached flag; each true emission rebuilds the phone
        // warning.
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.phoneLimitReached) { protected ->
            if (protected) {
                createPhoneLimitWarningPopUp()
            }
        }

        // A true value re-enables contact and shows the conversation limit warning.
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.callInProgress) { protected ->
            if (protected) {
                enableContact()
                createConversationLimitWarningPopUp()
            }
        }

        collectLatestLifecycleFlow(viewLifecycleOwner, chatInputComponent.params.backClickFlow) {
            enableContact()
        }

        collectLatestLifecycleFlow(viewLifecycleOwner, chatInputComponent.params.loginFlow) {
            startActivity(IntentFactory.createLoginIntent(requireContext()))
        }

        // The chat input's limit signal sets callInProgress to true, which drives the collector
        // above and hides the message button.
        collectLatestLifecycleFlow(viewLifecycleOwner, chatInputComponent.params.limitFlow){
            viewModel.callInProgress.value = true
        }

        collectLatestLifecycleFlow(viewLifecycleOwner, chatInputComponent.params.messageSentFlow) {
            setFragmentResult(
                "request_contact_form",
                bundleOf("result_contact_form_message_sent" to true)
            )
        }

        // The action is cleared after every emission, matching or not, so it is handled once. For
        // the buy-options action, logged-in users go straight to the chat launcher; others log in
        // first.
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.deeplinkActionFlow) { deeplinkAction ->
            if (deeplinkAction == "ad:buyoptions") {
                if (userSession.isLoggedIn()) {
                    chatBuyOptionsLauncher.launch()
                } else {
                    loginForChatLauncher.launch()
                }
            }
            viewModel.clearDeeplinkAction()
        }
    }

    fun enableContact() {
        viewModel.contactEnabled.value = true
    }

    fun disableContact() {
        viewModel.contactEnabled.value = false
    }

    /** After a phone request: a failed one turns contact off until [resetPhoneState] (written from the gallery's calls). */
    fun setPhoneState(error: Boolean) {
        if (error) disableContact()
    }

    /**
     * Undoes setPhoneState(true) by turning contact back on.
     */
    fun resetPhoneState() = enableContact()

    /** The ad page's phone protection (its login wall), as the ad page's view model reports it. */
    fun setPhoneProtected(isPhoneProtected: Boolean) = updateLoginWall(isPhoneProtected)

    /**
     * The limit flag is only ever set to true here; nothing in this class clears it.
     */
    fun showPhoneLimitReached() {
        viewModel.phoneLimitReached.value = true
    }

    /**
     * The loading flag is stored as chatEnabledState, which the button bar shows as its
     * placeholder while it is true.
     */
    fun setLoading(loading: Boolean) {
        viewModel.chatEnabledState.value = loading
    }

    /**
     * The same lambda instance serves as the button bar's call action and the handler passed in
     * onCreateView.
     */
    private val onCallButtonClicked = {
        setFragmentResult(
            "request_contact_form",
            bundleOf("result_call_button_click" to true)
        )
    }

    /**
     * The click result is always sent first, before the login check. Logged-in users get contact
     * disabled and the keyboard shown; others are sent to login.
     */
    fun onMessageClick() {
        setFragmentResult(
            "request_contact_form",
            bundleOf("result_message_button_click" to true)
        )

        if (userSession.isLoggedIn()) {
            viewModel.contactEnabled.value = false
            chatInputComponent.params.showKeyboard(true)
        } else {
            startActivity(IntentFactory.createLoginIntent(requireActivity()))
        }
    }

    /**
     * Builds the button bar on the given ComposeView, re-rendering whenever any collected flow
     * changes.
     */
    private fun ComposeView.setContentPhoneMessageBuyButtonBar() {
        setContent {
            // Charcoal mode ignores dark settings; otherwise an explicit override wins over the
            // system setting.
            val theme = if (viewModel.isCharcoalChat) {
                 Theme.Charcoal
            } else {
                val isDark = darkThemeOverride ?: isSystemInDarkTheme()
                if (isDark) Theme.Dark else Theme.Light
            }
            val phoneProtected by viewModel.phoneProtected.collectAsState()
            val chatEnabled by viewModel.chatEnabledState.collectAsState()
            val phoneLimitReached by viewModel.phoneLimitReached.collectAsState()
            val showPhoneButton by viewModel.phoneButton.collectAsState()
            // isChatButton is a plain value, not a flow, so changes to it do not recompose the
            // bar.
            val showMessageButton = viewModel.isChatButton
            val inProgress by viewModel.callInProgress.collectAsState()
            val checkoutAvailable by viewModel.checkoutAvailableFlow.collectAsState()

            // Keyed on the availability value. null means still loading; only an explicit false
            // sends the empty result under its own key. It re-sends whenever the value turns false
            // again after changing.
            LaunchedEffect(checkoutAvailable) {
                if (checkoutAvailable == false) {
                    setFragmentResult("result_checkout_not_available_anymore", Bundle())
                }
            }

            // Example: with the phone button shown, no protection and the limit reached, the phone
            // button is Inert; with the button hidden, it is Disabled regardless of the other
            // flags.
            val enablePhoneAction = when {
                !showPhoneButton -> ToggleAction.Disabled
                showPhoneButton && (phoneProtected || phoneLimitReached) -> ToggleAction.Inert
                else -> ToggleAction.Enabled(onCallButtonClicked)
            }
            // Example: with callInProgress true, the message button is Disabled even if
            // phoneProtected is false.
            val enableMessageAction = if (showMessageButton && !inProgress) {
                if (phoneProtected) ToggleAction.Inert else ToggleAction.Enabled { onMessageClick() }
            } else ToggleAction.Disabled

            // Availability passed in is true only for an exact true, so both null (loading) and
            // false count as unavailable.
            val enableBuyAction = ToggleAction.Disabled.create(checkoutAvailable == true, ::trackBuyClickAndLaunchBuyOptions)
            OlxTheme(theme) {
                AdPhoneMessageBuyButtonBar(
                    showPhone = enablePhoneAction,
                    showPlaceholder = chatEnabled,
                    showChat = enableMessageAction,
                    showBuy = enableBuyAction,
                    isLoading = checkoutAvailable == null
                )
            }
        }
    }

    /**
     * Tracks the click with the parent's tracking parameters and, when an Ad is present, its
     * business flag and status. It then opens buy options directly, or logs in first if there is
     * no session.
     */
    private fun trackBuyClickAndLaunchBuyOptions() {
        tracker.trackEventWith("buy_click") {
            params().putAll(parentParams())
            viewModel.ad?.let {
                AdAnalytics.setAdDetails(
                    this,
                    it.isBusiness,
                    AdStatusChecker.getStatus(it)
                )
            }
        }
        if (userSession.isLoggedIn()) {
            phoneBuyOptionsLauncher.launch()
        } else {
            loginForPhoneLauncher.launch()
        }
    }

    /**
     * Empty when the parent fragment is missing or does not implement CompatibilitySection.
     */
    private fun parentParams(): Map<String, Any?> =
        (parentFragment as? CompatibilitySection)?.trackingParams() ?: emptyMap()

    /**
     * The wall shows only for logged-out users: loginWall true with isLoggedIn false gives true,
     * and any logged-in state gives false.
     */
    private fun updateLoginWall(loginWall: Boolean) {
        viewModel.phoneProtected.value = !viewModel.isLoggedIn && loginWall
    }

    /**
     * Implemented by a parent fragment to add its tracking parameters to this fragment's analytics
     * and buy-options input.
     */
    interface CompatibilitySection {
        fun trackingParams(): Map<String, Any?>
    }

    companion object {
        /**
         * adId defaults to ad.id; calling with neither an ad nor an adId throws
         * IllegalArgumentException while the default is evaluated.
         */
        fun newInstance(
            ad: Ad? = null,
            adId: String = ad?.id ?: throw IllegalArgumentException("Either ad or adId must be provided"),
            conversationId: String? = null,
            categoryType: String? = null,
            backButton: Boolean = true,
            attachments: Boolean = true,
            phoneButton: Boolean = false,
            chatButton: Boolean = false,
            isCharcoalChat: Boolean = false,
            isPhoneProtected: Boolean = false,
            deeplinkAction: String? = null
        ): ContactFormFragment {
            // Rejects an explicit adId that disagrees with ad.id; equal values, or an ad with the
            // default adId, pass.
            if (ad != null && ad.id != adId) {
                throw IllegalArgumentException("It's a mistake to provide different ad.id and adId")
            }
            return ContactFormFragment().apply {
                // Every parameter is stored in the arguments bundle, including the nulls, so the
                // keys are present even when their values are absent.
                arguments = bundleOf(
                    "arg_ad" to ad,
                    "arg_ad_id" to adId,
                    "arg_conversation_id" to conversationId,
                    "arg_category_type" to categoryType,
                    "arg_attachments" to attachments,
                    "arg_back_button" to backButton,
                    "arg_phone_button" to phoneButton,
                    "arg_chat_button" to chatButton,
                    "arg_is_charcoal_chat" to isCharcoalChat,
                    "arg_is_phone_protected" to isPhoneProtected,
                    "arg_deeplink_action" to deeplinkAction,
                )
            }
        }
    }
}
