package app.injection.parts

import com.norravia.chat.conversation.input.InputActionsBottomSheetActivity
import com.norravia.chat.conversation.input.InputActionsComponent
import com.norravia.chat.conversation.input.InputActionsFields

/* Part 09's conversation screen UI (job 23): the chat input's actions sheet. */

interface Part09Chat2Screens : ScreenScope, InputActionsComponent {

    override fun inject(activity: InputActionsBottomSheetActivity) {
        InputActionsFields.setActionsField(activity, app.chatLocalizedResources())
    }
}
