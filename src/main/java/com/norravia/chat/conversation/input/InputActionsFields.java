/*
 * Writes a LocalizedResources into the localizedResources field of an
 * InputActionsBottomSheetActivity, even though the setter and parameter are named for actions.
 */
package com.norravia.chat.conversation.input;

import app.localization.LocalizedResources;

// Field injection helper for InputActionsBottomSheetActivity.
public abstract class InputActionsFields {

    public static void setActionsField(InputActionsBottomSheetActivity activity, LocalizedResources actionsField) {
        activity.localizedResources = actionsField;
    }
}
