/*
 * Hosts the Compose screen for editing a candidate's basic info. The view model's state drives
 * EditBasicInfoScreen, and each field edit goes back to the view model along with the current
 * input. Save returns that input to the caller only if it is valid with phone and email optional;
 * close and cancel finish without it.
 */
package com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import editbasicinfo.EditBasicInfoScreen

class EditBasicInfoActivity : EditBasicInfoActivityBase() {

    private val viewModel: EditBasicInfoViewModel by viewModels()

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            val uiState = viewModel.uiState.collectAsStateWithLifecycle().value as EditBasicInfoViewModel.UiStateSuccess
            // Snapshot of the input at this recomposition; every setter and the save action below
            // use it, so they act on the latest collected state.
            val basicInfo = uiState.editBasicInfoDetails.cpBasicInfoInput

            EditBasicInfoScreen(
                editBasicInfoDetails = uiState.editBasicInfoDetails,
                actions = EditBasicInfoActions(
                    onCloseClick = ::onCancel,
                    onCancelClick = ::onCancel,
                    onSetFirstName = { viewModel.setFirstName(it, basicInfo) },
                    onSetLastName = { viewModel.setLastName(it, basicInfo) },
                    onSetEmail = { viewModel.setEmail(it, basicInfo) },
                    onSetPhoneNumber = { viewModel.setPhoneNumber(it, basicInfo) },
                    onSetBirthYear = { viewModel.setBirthYear(it, basicInfo) },
                    onSaveClick = { onSave(basicInfo) },
                ),
            )
        }
    }

    private fun onSave(cpBasicInfo: CPBasicInfo) {
        if (cpBasicInfo.isValid(isPhoneOptional = true, isEmailOptional = true)) {
            finishWithResult(cpBasicInfo)
        } else {
            // Invalid input keeps the activity open and only calls setLoading on the view model.
            viewModel.setLoading()
        }
    }

    private fun finishWithResult(cpBasicInfo: CPBasicInfo) {
        viewModel.setTrackingEnabled(true)
        val intent = Intent().apply {
            // The caller reads the edited info from this key, so CPBasicInfo must match a
            // Parcelable or Serializable putExtra overload.
            putExtra("cp_basic_info", cpBasicInfo)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onCancel() {
        viewModel.setTrackingEnabled(false)
        // No setResult call here, so the caller receives RESULT_CANCELED with no data.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SetupView() }
    }
}
