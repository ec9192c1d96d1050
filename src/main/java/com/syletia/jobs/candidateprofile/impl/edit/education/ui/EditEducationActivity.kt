package com.syletia.jobs.candidateprofile.impl.edit.education.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.drawable.StringResources
import app.ui.OlxAlertDialog
import com.norravia.design.core.compose.AppTheme
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import education.views.EditEducationMainView

class EditEducationActivity : EditEducationActivityBase() {
    private val viewModel by viewModels<EditEducationViewModel>()

    @Composable
    private fun SetupView() {
        AppTheme {
            // The state is cast to UiStateSuccess, so uiState must hold that type whenever this
            // composes; any other state throws ClassCastException.
            when (val state = viewModel.uiState.collectAsStateWithLifecycle().value as EditEducationViewModel.UiStateSuccess
            ) {
                else -> {
                    val education = state.editEducationDetails
                    // This snapshot is captured at each composition, so every callback passes the
                    // view model the data the user last saw, and save submits that same snapshot.
                    val data = education.cpEducationData
                    EditEducationMainView(
                        educationDetails = education,
                        actions = EditEducationActions(
                            onCloseClick = ::onCancel,
                            onCancelClick = ::onCancel,
                            onDeleteClick = ::onDelete,
                            onSetSchoolName = { viewModel.updateName(it, data) },
                            onSetSpecialization = { viewModel.updateSpecialty(it, data) },
                            onSetStartYear = { viewModel.updateStartYear(it, data) },
                            onSetEndYear = { viewModel.updateEndYear(it, data) },
                            onSetOngoing = { viewModel.updateIsCurrent(it, data) },
                            onSaveClick = { saveEducation(data) },
                        )
                    )
                }
            }
        }
    }

    /**
     * Finishes the activity without returning a result.
     */
    private fun onCancel() {
        // No result is set before finishing, so the caller receives RESULT_CANCELED and the stored
        // entry stays unchanged.
        viewModel.trackUpdate(false)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetupView()
        }
    }

    /**
     * Finishes the activity and sets the result to be returned to the calling activity.
     * It tracks the update, prepares an intent to carry the education details, and finishes the activity.
     */
    fun finishWithResult(cpEducationData: CpEducationData) {
        // Track the update event
        viewModel.trackUpdate(true)

        // Prepare an intent to return the education details to the calling activity
        val intent = Intent().apply {
            // The caller reads these two keys, and the index tells it which entry to replace.
            putExtra("cp_education", cpEducationData)
            putExtra("cp_education_index", viewModel.educationIndex)
        }
        // Set the result to OK and include the intent, then finish the activity
        setResult(RESULT_OK, intent)
        finish()
    }

    fun onDelete() {
        // Opening the confirmation is tracked as a view. Declining only tracks the choice and
        // leaves the screen open.
        viewModel.trackView()
        OlxAlertDialog(
            this,
            titleRes = StringResources.cp_profile_education_delete_title,
            confirmTextRes = StringResources.yes,
            cancelTextRes = StringResources.no,
            confirmAction = {
                viewModel.trackDelete(true)
                // A confirmed deletion returns an empty education entry
                finishWithResult(CpEducationData.empty())
            },
            cancelAction = { viewModel.trackDelete(false) },
        ).show()
    }

    fun saveEducation(cpEducationData: CpEducationData) {
        // Only a valid entry is returned with RESULT_OK. An invalid one keeps the activity open.
        if (cpEducationData.isValid()) {
            // Finish the activity with the result containing the education details
            finishWithResult(cpEducationData)
        } else {
            // Otherwise hand the entry back to the view model
            viewModel.showDeleteDialog()
        }
    }
}
