package com.norravia.chat.attachments;

public interface AttachmentsGalleryComponent{
  /**
   * The base activity casts the result of generatedComponent() to this type and calls this at most once per
   * instance.
   */
  void inject(AttachmentsGalleryActivity activity);
}
