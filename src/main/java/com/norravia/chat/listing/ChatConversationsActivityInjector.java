package com.norravia.chat.listing;

/**
 * Implemented by the component returned from generatedComponent(); the activity base casts to this type to inject a
 * ChatConversationsActivity.
 */
public interface ChatConversationsActivityInjector {
   void injectChatConversationsActivity(ChatConversationsActivity activity);
}
