package com.norravia.chat.conversation

import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.models.Conversation
import com.norravia.chat.utils.toChatAd

// Falls back to the ad embedded in the conversation when fetching fails
internal suspend fun ChatConversationViewModel.fetchAd(adId: String?, fetched: Conversation): ChatAd {
    // An explicit ad id takes precedence over the conversation's own ad id.
    return externalRepository.getAd(adId = adId ?: fetched.ad.id)
        .getOrDefault(fetched.ad.toChatAd(parsedIsStore = false))
}
