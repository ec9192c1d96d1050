/*
 * Supplies composable lambdas for an input-actions bottom sheet: an empty placeholder, and content
 * that renders ActionsSheet with localised strings from the current Context.
 */
package com.norravia.chat.conversation.input.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.localization.ContextStrings
import com.norravia.chat.conversation.input.InputActionsBottomSheetActivity

object InputActionsBottomSheetComposables {
    /**
     * Emits nothing.
     */
    val bottomSheetPlaceholderLambda: @Composable () -> Unit = {

    }

    /**
     * Both flags are fixed to true here, independent of any caller state.
     */
    val bottomSheetContentLambda: @Composable () -> Unit = {
        val contextStrings = ContextStrings(LocalContext.current)
        ActionsSheet(
            localisations = contextStrings,
            canOfferBePlaced = true,
            offerExpired = true,
            onSafetyTips = { doNothing() },
            onActionSelected = { onActionSelected(it) }
        )
    }

    /**
     * Receives safety-tips taps, which have no effect.
     */
    private fun doNothing() {
        // NOOP
    }

    /**
     * The selected action is ignored.
     */
    private fun onActionSelected(action: InputActionsBottomSheetActivity.InputAction) {
        // NOOP
    }
}
