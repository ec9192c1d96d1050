/*
 * Hosts the language edit screen by rendering the view model's state through EditLanguageMainView
 * and routing the view's callbacks either to the view model or to the activity's own finishing
 * logic. Language and proficiency selections go to the view model, which publishes new state and
 * so triggers recomposition. Save, confirmed delete and cancel all end the activity. Save and
 * delete set the language and its index as the result, while cancel sets no result. Each exit path
 * reports to the tracker before finishing.
 */
package com.syletia.jobs.candidateprofile.impl.edit.language.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import app.ui.OlxAlertDialog
import app.drawable.StringResources
import app.editlanguage.views.EditLanguageMainView

class EditLanguageActivity : EditLanguageActivityBase() {

    private val viewModel: EditLanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SetupView() }
    }

    @Composable
    private fun SetupView() = OlxThemeAuto {
        val editLanguageUiState = viewModel.uiState.collectAsStateWithLifecycle()
        // The cast cannot fail, since uiState is typed to UiStateSuccess. The details are re-read
        // on each recomposition, so the lambdas below capture the latest cpLanguageData.
        val editLanguageDetails =
            (editLanguageUiState.value as EditLanguageViewModel.UiStateSuccess).editLanguageDetails
        EditLanguageMainView(
            editLanguageDetails,
            EditLanguageActions(
                onCloseClick = ::onCancel,
                onCancelClick = ::onCancel,
                onDeleteClick = ::onDelete,
                onSetLanguage = { language ->
                    viewModel.onLanguageSelected(language, editLanguageDetails.cpLanguageData)
                },
                onSetLanguageProficiency = { proficiency ->
                    viewModel.onProficiencySelected(proficiency, editLanguageDetails.cpLanguageData)
                },
                onSaveClick = {
                    onSave(
                        editLanguageDetails.cpLanguageData,
                        editLanguageDetails.initialLanguageData
                    )
                }
            )
        )
    }

    private fun onCancel() {
        viewModel.trackEditing(false)
        finish()
    }

    private fun onDelete() {
        viewModel.trackDelete()
        OlxAlertDialog(
            this,
            StringResources.cp_profile_language_delete_title,
            confirmTextRes = StringResources.yes,
            cancelTextRes = StringResources.no,
            confirmAction = {
                viewModel.setDeleting(true)
                // An empty language tells the caller to remove the entry at the returned index
                finishWithResult(CpLanguageData.empty())
            },
            cancelAction = {
                viewModel.setDeleting(false)
            }
        ).show()
    }

    /**
     * Reuses the extra keys the view model reads its input from and passes the index back
     * unchanged, so an entry opened without an index returns -1.
     */
    fun finishWithResult(cpLanguage: CpLanguageData) {
        viewModel.trackEditing(true)
        val intent = Intent()
        intent.putExtra("cp_language", cpLanguage)
        intent.putExtra("cp_language_index", viewModel.cpLanguageIndex)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun onSave(cpLanguage: CpLanguageData, initialCpLanguage: CpLanguageData) {
        // Unchanged data keeps the screen open and only raises checkForError in the state, rather
        // than returning a result.
        if (cpLanguage.hasChanges(initialCpLanguage)) {
            finishWithResult(cpLanguage)
        } else {
            viewModel.showNoChanges()
        }
    }
}
