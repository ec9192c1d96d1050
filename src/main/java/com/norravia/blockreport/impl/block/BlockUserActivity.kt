/*
 * Runs the block-then-report screen in Compose. blockAction calls chatHelper.blockUser in the
 * composition's coroutine scope and shows a loading state while it runs; on success, BlockUserFlow
 * switches to its confirmation. On failure, throwableToOlx turns the throwable into a message
 * title that a snackbar shows. reportAction sets RESULT_OK and finishes, and BlockUserContract
 * turns that into true.
 */
package com.norravia.blockreport.impl.block

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import cw.ChatHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.error.throwableToOlx

/**
 * The block screen (BlockUserFlow): blocking the user goes through the chat; once blocked, the
 * screen offers to report them. Its result (BlockUserContract) is true when the user chose to
 * report after blocking; closing gives false.
 */
class BlockUserActivity : BaseBlockUserActivity() {

    @Inject
    lateinit var chatHelper: ChatHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id, which is passed to blockUser as it is.
        val userId = intent.getStringExtra(EXTRA_USER_ID).orEmpty()
        setContent {
            // isLoading uses plain remember and resets when the activity is recreated;
            // showConfirmation uses rememberSaveable, so the confirmation survives a rotation.
            var isLoading by remember { mutableStateOf(false) }
            var showConfirmation by rememberSaveable { mutableStateOf(false) }
            val snackbarHostState = remember { OlxSnackbarHostState() }
            // This scope is tied to the composition, so leaving the screen cancels a block call
            // that is still running.
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            BlockUserFlow(
                isLoading = isLoading,
                showConfirmation = showConfirmation,
                snackbarHostState = snackbarHostState,
                blockAction = {
                    isLoading = true
                    scope.launch {
                        // isLoading is cleared before either branch, so both success and failure
                        // end the loading state.
                        val result = chatHelper.blockUser(userId)
                        isLoading = false
                        result.onSuccess { showConfirmation = true }
                        // showSnackbar suspends until the snackbar goes away, which is fine
                        // because this runs inside the launched coroutine.
                        result.onFailure { snackbarHostState.showSnackbar(context.getString(throwableToOlx(it, context) {}.title)) }
                    }
                },
                reportAction = {
                    setResult(Activity.RESULT_OK)
                    finish()
                },
                closeAction = { finish() },
            )
        }
    }

    /** Opens the block screen for a user of a conversation; true when the user is to be reported next. */
    object BlockUserContract : ActivityResultContract<BlockUserContract.BlockUserInput, Boolean>() {

        data class BlockUserInput(val userId: String, val convId: String)

        /**
         * The user id travels under EXTRA_USER_ID, which is the key onCreate reads it from.
         */
        override fun createIntent(context: Context, input: BlockUserInput): Intent =
            Intent(context, BlockUserActivity::class.java)
                .putExtra(EXTRA_USER_ID, input.userId)
                .putExtra(EXTRA_CONVERSATION_ID, input.convId)

        /**
         * Only reportAction sets RESULT_OK; back and closeAction leave the activity's default
         * RESULT_CANCELED, so both read as false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
    }

    /**
     * These keys are shared only by the contract, which writes the extras, and the activity, which
     * reads them.
     */
    private companion object {
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_CONVERSATION_ID = "conversation_id"
    }
}
