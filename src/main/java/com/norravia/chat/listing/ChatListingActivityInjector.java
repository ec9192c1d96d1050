package com.norravia.chat.listing;

/**
 * Implemented by the component returned from generatedComponent(); the activity base casts to this type to inject a
 * ChatListingActivity.
 */
public interface ChatListingActivityInjector {
   void injectChatListingActivity(ChatListingActivity activity);
}
