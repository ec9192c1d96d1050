/*
 * Hosts a Compose screen that edits one work-experience entry through EditExperienceViewModel and
 * hands it back to the caller. SetupView collects the view model's UI state and binds each input
 * callback to an update call that also receives the current cpExperienceData snapshot. Cancel,
 * delete and save each record a tracking event before the activity finishes. Save checks the entry
 * first. Both a valid save and a confirmed delete return an OK result holding an entry and its
 * index, and a delete returns an empty entry.
 */
package com.syletia.jobs.candidateprofile.impl.edit.experience.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.drawable.StringResources
import app.ui.OlxAlertDialog
import experience.editExperienceMainView
import com.norravia.design.core.compose.AppTheme
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData

/**
 * Screen for editing one experience entry of the candidate profile.
 * Returns the edited entry and its index as the activity result.
 */
public class EditExperienceActivity : EditExperienceActivityBase() {

    /**
     * Created lazily on first access and kept across configuration changes by the activity's
     * ViewModelStore.
     */
    private val viewModel by viewModels<EditExperienceViewModel>()

    @Composable
    private fun SetupView() {
        AppTheme {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val editExperienceDetails = uiState.editExperienceDetails
            val cpExperienceData = editExperienceDetails.cpExperienceData
            // The lambdas are rebuilt on each recomposition, so each one captures the
            // cpExperienceData of the latest state, and each edit builds on the values already
            // entered.
            val mainViewInputActions = ExperienceDetailsActions(
                onSetJobTitle = { jobTitle -> viewModel.updateJobTitle(jobTitle, cpExperienceData) },
                onSetCompany = { employerName ->
                    viewModel.updateEmployerName(
                        employerName,
                        cpExperienceData
                    )
                },
                onSetStartYear = { startYear -> viewModel.updateStartYear(startYear, cpExperienceData) },
                onSetStartMonth = { startMonth -> viewModel.updateStartMonth(startMonth, cpExperienceData) },
                onSetEndYear = { endYear -> viewModel.updateEndYear(endYear, cpExperienceData) },
                onSetEndMonth = { endMonth -> viewModel.updateEndMonth(endMonth, cpExperienceData) },
                onSetOngoing = { isCurrent -> viewModel.updateOngoing(isCurrent, cpExperienceData) },
                onSetDescription = { description ->
                    viewModel.updateDescription(
                        description,
                        cpExperienceData
                    )
                }
            )
            // Save passes the same snapshot to handleSave, so the entry that gets validated is the
            // one on screen.
            editExperienceMainView(
                editExperienceDetails,
                EditExperienceActions(
                    onCloseClick = ::onCancel,
                    onCancelClick = ::onCancel,
                    onDeleteClick = ::onDelete,
                    onSaveClick = { handleSave(cpExperienceData) },
                    mainViewInputActions
                )
            )
        }
    }

    /**
     * Finishing without setResult leaves the activity's default canceled result, so the caller
     * receives no entry.
     */
    private fun onCancel() {
        viewModel.trackValidation(false)
        finish()
    }

    /**
     * Deletion waits for the dialog. Confirming finishes with an empty entry at the current index.
     * Declining only records the answer and keeps the screen open.
     */
    private fun onDelete() {
        viewModel.trackClose()
        OlxAlertDialog(
            this,
            titleRes = StringResources.cp_profile_experience_delete_title,
            confirmTextRes = StringResources.yes,
            cancelTextRes = StringResources.no,
            confirmAction = {
                viewModel.trackSave(true)
                finishWithResult(CpExperienceData.empty())
            },
            cancelAction = {
                viewModel.trackSave(false)
            }
        ).show()
    }

    /**
     * The same trackValidation(true) call is made for a save and for a confirmed delete.
     */
    internal fun finishWithResult(cpExperienceData: CpExperienceData) {
        viewModel.trackValidation(true)
        val resultIntent = Intent().apply {
            putExtra("cp_experience", cpExperienceData)
            putExtra("cp_experience_index", viewModel.getCpExperienceIndex())
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Invalid data keeps the screen open, and showValidationErrors is called instead of finishing.
     */
    internal fun handleSave(cpExperienceData: CpExperienceData) {
        if (cpExperienceData.isValid()) {
            finishWithResult(cpExperienceData)
        } else {
            viewModel.showValidationErrors()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetupView()
        }
    }
}
