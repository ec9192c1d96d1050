/*
 * Builds a flow collector that passes each emitted first-visible index to the view model's scroll
 * handler.
 */
package com.norravia.chat.conversation.ui

import com.norravia.chat.conversation.ChatConversationViewModel
import kotlinx.coroutines.flow.FlowCollector

private val scrollPositionCollector = fun(viewModel: ChatConversationViewModel): FlowCollector<Int> =
    FlowCollector { firstVisibleIndex ->
        viewModel.onScrollPositionChanged(firstVisibleIndex)
    }
