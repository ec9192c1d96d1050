/*
 * Hosts the IIN entry screen: Compose renders the view model's state and sends each user action
 * back to it, while a separate event flow ends the activity with OK or canceled. Screenshots and
 * screen recording are blocked with FLAG_SECURE from creation until destruction. Postponing calls
 * onRetryClicked before finishing as canceled, and a successful result calls onInfoClicked before
 * finishing.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import midara.ui.MidaRaActions
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.jobposting.impl.midara.ui.components.models.MidaRaSheetType
import app.midara.screen.MidaRaScreen

class MidaRaActivity : MidaRaBaseActivity() {
    private val viewModel by viewModels<MidaRaViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set before any content is composed, so no frame is shown without it.
        enableSecureFlag(this)
        setContent {
            OlxThemeAuto(addBackground = false) {
                // Collection follows the lifecycle, so state updates pause while the activity is
                // not started.
                val state = viewModel.uiState.collectAsStateWithLifecycle()
                MidaRaScreen(
                    state = state.value,
                    actions =
                    MidaRaActions(
                        onIidChange = {
                            viewModel.onIinChanged(it)
                        },
                        onPostpone = {
                            viewModel.showBottomSheet(MidaRaSheetType.POSTPONE)
                        },
                        onContinue = {
                            viewModel.onContinueClicked()
                        },
                        onMoreInfo = {
                            viewModel.showBottomSheet(MidaRaSheetType.MORE_INFO)
                        },
                        onPostponeConfirm = ::cancel,
                        onContinueValidation = {
                            viewModel.showBottomSheet(null)
                        },
                        onContinueAfterValidated = {
                            viewModel.onNextClicked()
                        },
                        onBackToIinInput = {
                            viewModel.showInputContent()
                        },
                    ),
                )
            }
        }
        observeEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the secure flag that onCreate set, after the superclass teardown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Subscribed once from onCreate; each emitted Boolean picks the result code, with true mapping
     * to RESULT_OK.
     */
    private fun observeEvents() {
        collectLatestLifecycleFlow(
            flow = viewModel.midaRaSuccessEvents,
        ) { result ->
            setResultAndFinish(isSuccess = result)
        }
    }

    /**
     * Bound to onPostponeConfirm: it notifies the view model first, then returns RESULT_CANCELED
     * and closes.
     */
    private fun cancel() {
        viewModel.onRetryClicked()
        setResultAndFinish(false)
    }

    private fun enableSecureFlag(activity: AppCompatActivity) {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
    }

    /**
     * True sets RESULT_OK and calls onInfoClicked; false only sets RESULT_CANCELED; finish follows
     * in both cases.
     */
    private fun setResultAndFinish(isSuccess: Boolean) {
        setResult(if (isSuccess) RESULT_OK else RESULT_CANCELED)
        if (isSuccess) {
            viewModel.onInfoClicked()
        }
        finish()
    }

    companion object {
        /**
         * Builds an explicit intent with no extras for launching this activity.
         */
        fun createIntent(context: Context) = Intent(context, MidaRaActivity::class.java)
    }
}
