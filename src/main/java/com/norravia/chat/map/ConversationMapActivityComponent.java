package com.norravia.chat.map;

/** Injector of ConversationMapActivity (written from its caller, ConversationMapBaseActivity, as AttachmentsGalleryComponent). */
public interface ConversationMapActivityComponent {
  void inject(ConversationMapActivity activity);
}
