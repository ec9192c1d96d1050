/*
 * Renders the input-actions bottom sheet for its host activity. A tapped item is sent back to the
 * caller as an OK result, and dismissing the sheet just finishes the activity. Location sharing is
 * offered only with an active network and when the launching intent allows it.
 */
package com.norravia.chat.conversation.input

import android.app.Activity
import android.content.Intent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import chatmodule.InputActionsIntents
import com.norravia.chat.conversation.input.ui.InputActionsBottomSheet

internal class InputActionsContent(
    private val activity: InputActionsBottomSheetActivity
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderContent() {
        val localizedResources = activity.localizedResources
        // Location is offered only if this is true and the launch extra is true; a missing extra
        // counts as false.
        val isEnabled = activity.isAnyActiveNetwork()
        InputActionsBottomSheet(
            localizedResources = localizedResources,
            isLocationSharingEnabled = isEnabled && activity.intent.getBooleanExtra(InputActionsIntents.LOCATION_AVAILABLE, false),
            onFinish = activity::finish,
            onItemClick = ::returnAction,
        )
    }

    /**
     * The result must be set before finish() so the caller receives the chosen action under this
     * extra key.
     */
    private fun returnAction(action: InputActionsBottomSheetActivity.InputAction) {
        Intent().apply {
            putExtra("input_actions_click_result", action)
        }.also {
            activity.setResult(Activity.RESULT_OK, it)
            activity.finish()
        }
    }
}
