package com.norravia.chat.conversation;

public interface ChatConversationComponent{
  /**
   * Called at most once per activity instance, guarded by the base activity's injected flag.
   */
  void inject(ChatConversationActivity activity);
}
