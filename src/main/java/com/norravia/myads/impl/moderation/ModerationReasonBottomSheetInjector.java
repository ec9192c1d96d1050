package com.norravia.myads.impl.moderation;

/**
 * Implemented by the component returned from C(); inject() casts to this type.
 */
public interface ModerationReasonBottomSheetInjector {
   void inject(ModerationReasonBottomSheetFragment fragment);
}
