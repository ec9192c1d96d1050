package com.norravia.chat.conversation

import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatUser
import com.norravia.chat.models.Conversation
import com.norravia.chat.models.Respondent

internal fun isBuyer(
  ad: ChatAd?,
  user: ChatUser,
  conversation: Conversation?,
): Boolean {
  // True when the respondent is the seller, or when the ad's owner is someone other than this user;
  // a null ad or conversation only disables its own check.
  return conversation?.respondent?.type == Respondent.RespondentType.SELLER ||
    (ad != null && ad.userId != user.id)
}
