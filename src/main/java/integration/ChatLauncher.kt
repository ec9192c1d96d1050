package integration

import androidx.activity.result.contract.ActivityResultContract
import com.norravia.chat.core.models.ChatUser

/** The screens the chat opens in the app (ChatLauncherContracts gives them): the contracts its implementation overrides. */
interface ChatLauncher {
    val unitContract: ActivityResultContract<Unit, Unit>
    val chatUserContract: ActivityResultContract<ChatUser, Unit>
    val adIdContract: ActivityResultContract<String, Unit>
    val booleanContract: ActivityResultContract<Boolean, Unit>
}
