/*
 * Hosts the driving licence edit screen in Compose: it collects the view model's state, wires user
 * events into EditDrivingLicenseActions and hands both to EditDrivingLicenseMainView. Toggling a
 * licence goes to the view model, which updates the chosen list. Save and "none" both end in
 * finishWithResult. That call tracks a saved outcome and returns a CpDrivingLicenseListData under
 * "cp_driving_license", the same key the view model reads its starting list from. Close and cancel
 * track an unsaved outcome and finish without setting a result.
 */
package com.syletia.jobs.candidateprofile.impl.edit.drivinglicence.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseListData
import drivinglicence.ui.EditDrivingLicenseMainView

class EditDrivingLicenseActivity : EditDrivingLicenseActivityBase() {

    val viewModel: EditDrivingLicenseViewModel by viewModels()

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            // The collected state is lifecycle aware, so each new emission from the view model
            // recomposes this block with the latest chosen list.
            val uiStateSuccess =
                viewModel
                    .uiState
                    .collectAsStateWithLifecycle()
                    .value
            val editDrivingLicenceDetails = uiStateSuccess.editDrivingLicenceDetails
            // The actions are rebuilt on every recomposition. onSaveClick therefore captures the
            // uiStateSuccess of the current composition, which holds the most recently chosen
            // licences.
            val actions =
                EditDrivingLicenseActions(
                    onCloseClick = ::onCancel,
                    onCancelClick = ::onCancel,
                    onNoneSelected = {
                        finishWithLicenses(
                            emptyList(),
                        )
                    },
                    onDrivingLicenseSelected = { cpDrivingLicenseData: CpDrivingLicenseData, state: Boolean ->
                        viewModel.setCpDrivingLicense(
                            cpDrivingLicenseData,
                            state,
                        )
                    },
                    onSaveClick = { finishWithLicenses(uiStateSuccess.editDrivingLicenceDetails.chosenDrivingLicenseList) },
                )
            EditDrivingLicenseMainView(
                editDrivingLicenceDetails = editDrivingLicenceDetails,
                actions = actions,
            )
        }
    }

    /**
     * No setResult call is made here, so the caller gets the platform's default RESULT_CANCELED
     * and no extras.
     */
    private fun onCancel() {
        viewModel.trackSaveResult(false)
        finish()
    }

    /**
     * The save is tracked before the result intent is built, so both save paths record a saved
     * outcome.
     */
    fun finishWithResult(cpDrivingLicenseListData: CpDrivingLicenseListData) {
        viewModel.trackSaveResult(true)
        val intent =
            Intent().apply {
                putExtra("cp_driving_license", cpDrivingLicenseListData)
            }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun finishWithLicenses(cpDrivingLicenseData: List<CpDrivingLicenseData>) {
        finishWithResult(CpDrivingLicenseListData(cpDrivingLicenseData))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetupView()
        }
    }
}
