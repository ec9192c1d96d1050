package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.type.suggestionType
import resources.R
import ui.hideKeyboard

class PreferencesOccupancyEditFragment : OccupancyEditFragmentBase() {
    override val professionTitleRes: Int = R.string.cp_preferences_profession_title
    override val searchHintRes: Int = R.string.cp_occupations_searchbar_hint
    override val limitRes: Int = R.string.cp_occupations_limit
    override val alreadyAddedRes: Int = R.string.cp_occupations_already_added

    override val selectPositionKey = "jobs_select_preferred_position"
    override val deletePositionKey = "jobs_delete_preferred_position"

    override fun observeSnackbar(snackbarHostState: SnackbarHostState) {
        // Keeps the base class's snackbar handling and adds the saved-changes message.
        super.observeSnackbar(snackbarHostState)
        // collectLatest cancels a snackbar still suspended in showSnackbar when a newer result
        // arrives. Only ShowResults shows "changes saved"; other events are ignored.
        collectLatestLifecycleFlow(preferencesViewModel.resultsFlow) {
            when (it) {
                is PreferencesViewModel.DialogEvent.ShowResults -> {
                    snackbarHostState.showSnackbar(
                        getString(R.string.changes_saved)
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * The whole current list is sent on every change, not just the added or removed title.
     */
    override fun onItemsChanged(items: List<String>) {
        preferencesViewModel.sendJobTitles(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The composition is disposed only when the fragment's view lifecycle is destroyed, not
        // when the view is detached from the window.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                bindView(view = this)
                val state = viewModel.state.collectAsStateWithLifecycle()
                // Starts as null, so the list falls back to empty until the profile emits.
                val jobs = preferencesViewModel.profile.observeAsState(initial = null)
                autoSuggestView(
                    state = state.value,
                    items = jobs.value?.items ?: mutableListOf(),
                    fetchSuggestions = { text ->
                        viewModel.fetchSuggestions(
                            text,
                            featureFlags.isEnabled("JOBS-3828"),
                            suggestionType.occupation
                        )
                    },
                    onSelectSuggestion = { item, allSuggestions ->
                        view?.hideKeyboard()
                        addNewItem(
                            items = jobs.value?.items?.toMutableList() ?: mutableListOf(),
                            item,
                            allSuggestions
                        )
                    },
                    onDeleteFromItems = { item ->
                        view?.hideKeyboard()
                        removeItem(
                            items = jobs.value?.items?.toMutableList() ?: mutableListOf(),
                            item
                        )
                    },
                    onCancel = {
                        tracker.trackEvent("jobs_cancel_preferred_position")
                        dismiss()
                    }
                )
            }
        }
    }

    companion object {
        fun createFragment(): PreferencesOccupancyEditFragment {
            return PreferencesOccupancyEditFragment()
        }
    }
}
