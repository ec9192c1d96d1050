/*
 * Shows a Compose editor for the profile interest text, fed by EditInterestViewModel state. Typing
 * updates the view model. Close tracks an unsaved exit and finishes with no result set. Save
 * tracks a saved exit and returns the text under "cp_interest" with RESULT_OK.
 */
package com.syletia.jobs.candidateprofile.impl.edit.interest.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import candidateprofile.interest.views.EditInterestMainView
import com.norravia.design.core.compose.OlxThemeAuto

class EditInterestActivity : EditInterestActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetupView()
        }
    }

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            // Recomposes on each emission, so the save lambda captures the latest typed text.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

            EditInterestMainView(
                editInterestDetails = uiState.editInterestDetails,
                actions = EditInterestActions(
                    onCloseClick = ::onClose,
                    onSetCpInterest = { cpInterest -> viewModel.updateCpInterest(cpInterest) },
                    onSaveClick = { returnInterest(uiState.editInterestDetails.cpInterest) },
                ),
            )
        }
    }

    private fun onClose() {
        viewModel.updateSaveState(false)
        finish()
    }

    fun returnInterest(cpInterest: String) {
        viewModel.updateSaveState(true)
        val data = Intent()
        // Same "cp_interest" key the view model reads its starting value from.
        data.putExtra("cp_interest", cpInterest)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Resolved lazily by viewModels() on first use inside the composition.
     */
    val viewModel: EditInterestViewModel by viewModels()
}
