package com.norravia.chat.listing

import com.norravia.chat.models.Filter

/** The tabs of the buying and selling conversation lists, with the folder each lists. */
enum class ChatConversationsTab(val filter: Filter) { BUYING(Filter.Buying), SELLING(Filter.Selling) }
