/*
 * Hosts a Compose questionnaire screen driven by the view model's UI state and returns a result to
 * its caller once that state becomes Finished. The same state flow is read twice:
 * setObserversListeners watches it for the Finished case, and SetupView collects it to render the
 * screen. User input goes from SelteVioScreen through the SelteVioActions callbacks and
 * SelteVioValidator lambdas into the view model.
 */
package com.syletia.jobs.applyform.impl.seltevio.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import actions.SelteVioActions
import app.applyform.ui.SelteVioScreen
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.OlxThemeAuto
import seltevio.SelteVioUserAnswer
import seltevio.SelteVioValidator

class SelteVioActivity : SelteVioBaseActivity() {
    /**
     * Created lazily by viewModels(), so the view model and its state outlive configuration
     * changes such as rotation.
     */
    private val viewModel: SelteVioViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setObserversListeners()

        setContent {
            SetupView()
        }
    }

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            val viewModelState by viewModel.uiState.collectAsStateWithLifecycle()
            // Validation is delegated to the view model, and the error action calls
            // loadData(true).
            SelteVioScreen(
                uiState = viewModelState,
                selteVioValidator =
                    SelteVioValidator(
                        isValidNumber = { viewModel.isValidNumber(it) },
                        isValidInt = { viewModel.isValidInt(it) },
                        isValidText = { viewModel.isValidText(it) },
                    ),
                actions =
                    SelteVioActions(
                        onCloseClicked = ::onCloseClicked,
                        userAnswerProvided = ::userAnswerProvided,
                        sendUserAnswerProvided = ::sendUserAnswerProvided,
                    ),
                onErrorClick = { viewModel.loadData(true) },
            )
        }
    }

    private fun setObserversListeners() {
        collectLatestLifecycleFlow(viewModel.uiState) { state ->
            when (state) {
                is SelteVioViewModel.UiState.Finished -> {
                    val intent = Intent()
                    intent.putExtra("isSelteVioSkipped", state.isSkipped)
                    // setResult must run before finish(), or the caller does not get RESULT_OK and
                    // the skipped flag.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                else -> Unit
            }
        }
    }

    private fun onCloseClicked() {
        // Closing submits the answers instead of discarding them; the activity only finishes when
        // the view model later emits Finished.
        viewModel.submitAnswers()
    }

    private fun sendUserAnswerProvided() {
        viewModel.sendUserAnswers()
    }

    private fun userAnswerProvided(userAnswer: SelteVioUserAnswer) {
        // Each answer is stored in the view model; nothing is sent until sendUserAnswerProvided
        // runs.
        viewModel.setUserAnswer(userAnswer)
    }
}
