package chatmodule

import android.content.Context
import android.content.Intent
import com.norravia.chat.conversation.input.InputActionsBottomSheetActivity

/** The intent that opens the chat input's actions sheet (written from its caller, ChatInput). */
object InputActionsIntents {
    const val LOCATION_AVAILABLE = "location_available"

    fun create(context: Context, isLocationAvailable: Boolean): Intent =
        Intent(context, InputActionsBottomSheetActivity::class.java).putExtra(LOCATION_AVAILABLE, isLocationAvailable)
}
