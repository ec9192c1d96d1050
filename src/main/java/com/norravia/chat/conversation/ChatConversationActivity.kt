/*
 * Shows a chat conversation screen, passes incoming message updates to the view model, and reports
 * changes back to the caller through the activity result. The view model holds the shared state.
 * Its conversationId and updateConversationMessages feed the binder and the refresh in onStart,
 * and its conversation, canSend, ad and snackbar flows drive the UI and the result. Each optional
 * injected provider adds booking status, external callbacks or a delivery action only when it is
 * present. One result intent collects extras and is set again after each update.
 */
package com.norravia.chat.conversation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.chat.conversation.ui.ConversationActionsBottomSheet
import com.norravia.chat.conversation.ui.ConversationContent
import com.norravia.chat.core.impl.utils.ActiveConversationBinder
import com.norravia.chat.core.impl.utils.Identifiable
import com.norravia.chat.core.impl.utils.ValueCallback
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.withChatTheme
import com.norravia.common.core.android.collectLatestLifecycleFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import providers.ChatBookingStatusViewProvider
import providers.ChatExternalContracts
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import java.util.Optional

class ChatConversationActivity : ChatConversationBaseActivity() {

    @Inject
    lateinit var pushReceivedListenerFactory: ActiveConversationBinder.Factory

    /**
     * Optional, so getOrNull() yields null when no provider is bound and the delivery action is
     * skipped.
     */
    @Inject
    lateinit var chatDeliveryViewProvider: Optional<ChatDeliveryViewProvider>

    @Inject
    lateinit var chatBookingStatusViewProvider: Optional<ChatBookingStatusViewProvider>

    @Inject
    lateinit var chatExternalContracts: Optional<ChatExternalContracts>

    private val viewModel by viewModels<ChatConversationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binder gets the activity lifecycle, a callback into updateConversationMessages, and
        // an Identifiable that reads the current conversationId when invoked.
        val pushReceivedListener = ValueCallback(viewModel::updateConversationMessages)
        pushReceivedListenerFactory.create(
            lifecycle,
            pushReceivedListener,
            Identifiable(viewModel::conversationId),
        )

        withChatTheme {
            val coroutineScope = rememberCoroutineScope()
            // The half-expanded state is refused and skipped, so the sheet is only ever hidden or
            // fully expanded.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
                skipHalfExpanded = true,
            )

            ConversationActionsBottomSheet(
                modifier = Modifier.systemBarsPadding(),
                bottomSheetState = sheetState,
                coroutineScope = coroutineScope,
                content = {
                    Column(
                        modifier = Modifier.fillMaxSize().imePadding(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        ConversationContent(
                            modifier = Modifier
                                .weight(1f)
                                .background(ChatColors.backgroundGlobalSecondary),
                            menuShowClick = {
                                coroutineScope.launch {
                                    // The keyboard is hidden before show() suspends for the sheet
                                    // animation, so the sheet is not drawn under the input method.
                                    hideKeyboard()
                                    sheetState.show()
                                }
                            },
                            conversationAdd = chatBookingStatusViewProvider.getOrNull(),
                            callback = chatExternalContracts.getOrNull(),
                        )

                        val canSend by viewModel.canSendFlow.collectAsStateWithLifecycle()
                        // takeIf drops the ad id unless sending is allowed. With canSend true and
                        // ad id 42, deliveryClickListener(42) is called. With canSend false, adId
                        // is null and nothing is called. This runs each time this part of the
                        // composition runs.
                        val adId = viewModel.adFlow.collectAsStateWithLifecycle().value?.id?.takeIf { canSend }
                        if (adId != null) {
                            chatDeliveryViewProvider.getOrNull()
                                ?.deliveryClickListener(adId)
                        }
                    }
                },
            )
        }

        // One result intent shared by both flows, so extras from each are kept together
        val resultIntent = Intent()

        // Only non-null conversations are stored. Each one replaces the refresh extra, so the
        // caller sees the latest one.
        collectLatestLifecycleFlow(viewModel.conversation.filterNotNull()) { conversation ->
            resultIntent.applyResultExtras { putExtra(CHAT_REFRESH, conversation) }
        }

        // Every snackbar event marks the caller for a full refresh, and finishing is only done
        // when the event says so. Because the extra is set before finish(), the result is already
        // in place when the activity closes.
        collectLatestLifecycleFlow(viewModel.snackbarFlow) { shouldFinish ->
            resultIntent.applyResultExtras { putExtra(CHAT_REFRESH_ALL, true) }
            if (shouldFinish) finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads messages each time the activity becomes visible, which also covers changes made
        // while it was in the background.
        viewModel.updateConversationMessages(viewModel.conversationId)
    }

    /**
     * Extras are applied first and setResult comes second, so the registered result always
     * includes the newest extras. Repeated calls add to the same intent.
     */
    private fun Intent.applyResultExtras(applyIntentExtras: Intent.() -> Unit) {
        applyIntentExtras.invoke(this)
        setResult(Activity.RESULT_OK, this)
    }

    private fun hideKeyboard() {
        val activity = this@ChatConversationActivity
        val inputMethodManager = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE,
        ) as InputMethodManager?
        val currentFocusedView = activity.currentFocus
        // Nothing happens when the service or a focused view is missing. HIDE_NOT_ALWAYS hides the
        // keyboard unless the user opened it explicitly.
        inputMethodManager?.let { currentFocusedView?.let { it1 -> inputMethodManager.hideSoftInputFromWindow(it1.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) } }
    }

    companion object {
        /**
         * Keys the caller reads from the result intent: refresh_all holds a boolean and refresh
         * holds the conversation.
         */
        private const val CHAT_REFRESH_ALL: String = "refresh_all"
        private const val CHAT_REFRESH: String = "refresh"
    }

}
