/*
 * Hosts the skills editing screen: Compose renders the view model's state, and typing, picking a
 * suggestion or removing a skill is forwarded to the view model. Both the close button and system
 * back return the selected skills in the result Intent under "cp_skills" with RESULT_OK. Error
 * effects from the view model appear as a long toast.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.candidateprofile.impl.edit.skills.views.EditSkillsMainView
import com.syletia.jobs.common.candidateprofile.model.CpSkillsListData
import app.drawable.StringResources
import toast.ToastFactory

class EditSkillsActivity : BaseSkillsActivity() {

    private val viewModel: EditSkillsViewModel by viewModels()

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            // collectAsStateWithLifecycle recomposes on each new state and stops collecting while
            // the activity is below STARTED.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val cpSkillsList = uiState.editSkillsDetails
            EditSkillsMainView(
                editSkillsDetails = cpSkillsList,
                actions = EditSkillsActions(
                    onCloseClick = ::finishWithResult,
                    onSearchInputChanged = ::onSearchInputChanged,
                    onSuggestionClick = { viewModel.addSkill(it) },
                    onRemoveItemClick = { viewModel.removeSkill(it) },
                )
            )
        }
    }

    private fun finishWithResult() {
        // Every exit path passes true here before the selection is read and the activity finishes.
        viewModel.setAutoSuggestTracking(true)
        // Reads the current state snapshot directly, so the result holds whatever selection exists
        // when the user closes the screen.
        val skillsList = viewModel.uiState.value.editSkillsDetails.selectedSkills
        val intent = Intent().apply {
            putExtra("cp_skills", CpSkillsListData(skillsList))
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun observeUiEvents() {
        // Every Error effect shows the same already-added message whatever it carries, and null
        // effects do nothing.
        collectLatestLifecycleFlow(viewModel.errors) { event ->
            when (event) {
                is EditSkillsViewModel.UiEffect.Error -> ToastFactory
                    .makeText(
                        this,
                        getString(StringResources.cp_skills_already_added),
                        Toast.LENGTH_LONG
                    )
                null -> Unit
            }
        }
    }

    private fun onSearchInputChanged(searchInput: String) {
        viewModel.onSearchInputChanged(searchInput)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are intercepted, so leaving this way also returns the selection with
        // RESULT_OK instead of cancelling.
        onBackPressedDispatcher.addCallback {
            finishWithResult()
        }
        observeUiEvents()
        setContent {
            SetupView()
        }
    }
}
