package com.norravia.myads.impl.moderation;

/**
 * Implemented by the component returned from generatedComponent(); inject() casts to this type.
 */
public interface ModerationReasonBottomSheetInjector {
   void inject(ModerationReasonBottomSheetFragment fragment);
}
