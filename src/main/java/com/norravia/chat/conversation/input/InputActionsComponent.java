/*
 * Declares the one inject call that InputActionsBaseActivity makes on its generated component.
 */
package com.norravia.chat.conversation.input;

public interface InputActionsComponent{
  void inject(InputActionsBottomSheetActivity activity);
}
