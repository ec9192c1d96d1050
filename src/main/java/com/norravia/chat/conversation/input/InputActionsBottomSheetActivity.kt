package com.norravia.chat.conversation.input

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import app.localization.LocalizedResources
import com.norravia.chat.design.withChatTheme

/**
 * The chat input's actions sheet (gallery, camera, file, location) as its own screen; the chosen
 * action goes back to the input as the "input_actions_click_result" extra (InputActionsContent).
 * Written from its callers: the base activity, InputActionsFields, InputActionsContent and ChatInput.
 */
class InputActionsBottomSheetActivity : InputActionsBaseActivity() {

    lateinit var localizedResources: LocalizedResources

    enum class InputAction { Gallery, Camera, File, Location }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val content = InputActionsContent(this)
        withChatTheme { content.renderContent() }
    }

    fun isAnyActiveNetwork(): Boolean =
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetwork != null
}
