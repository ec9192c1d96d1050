package hooks

import androidx.activity.result.contract.ActivityResultContract
import com.norravia.chat.core.models.ChatUser

/** The screens the conversation opens (the ad, the respondent's profile), given by the app (written from its caller, ConversationContent). */
interface ConversationCallback {
    fun adContract(): ActivityResultContract<String, Unit>?

    fun userProfileContract(): ActivityResultContract<ChatUser, Unit>?
}
