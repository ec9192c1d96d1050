/*
 * Hosts a Compose screen that shows the candidate's job preferences and routes every edit to view
 * models shared with the host activity. onCreateView builds a ComposeView whose content observes
 * PreferencesViewModel state and passes it, together with callback lambdas, into PreferencesFlow.
 * The lambdas record a tracker event where they have one and then forward the edit to the view
 * model. onViewCreated starts collecting the view model's dialogFlow, and handleEvent turns each
 * event into a tracker call plus a dialog fragment, or into a snackbar. Snackbars use
 * mainContainerView, which is only assigned once setContent has composed, so snackbar events
 * depend on composition having run first.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryCurrency
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryPeriodType
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryType
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.edit.PreferencesOccupancyEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.DeletePreferencesDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferredContractTypeEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferredSalaryEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferredWorkingHoursEditFragment
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper
import core.util.ExperimentHelper
import resources.R
import model.PreferencesUiState
import javax.inject.Inject

class PreferencesComposeFragment : PreferencesComposeFragmentBase() {

    /**
     * Both view models are scoped to the host activity, so they outlive this fragment's view and
     * are shared with any other fragment of that activity that requests the same type.
     */
    private val candidateProfileViewModel by activityViewModels<CandidateProfileViewModel>()
    private val preferencesViewModel by activityViewModels<PreferencesViewModel>()
    /**
     * Injected before use; calling handleEvent or any callback lambda before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tracker: CandidateProfileTracker
    /**
     * Assigned to the ComposeView during composition and read by the snackbar branches of
     * handleEvent, so it must be set before those events arrive.
     */
    private lateinit var mainContainerView: View
    @Inject
    lateinit var experimentHelper: ExperimentHelper

    companion object {
        /**
         * Returns an instance with no arguments bundle; all data comes from the activity-scoped
         * view models.
         */
        fun create(): PreferencesComposeFragment {
            val fr = PreferencesComposeFragment()
            return fr
        }
    }

    /**
     * Used as an expression body, this when must be exhaustive, so the branches cover every
     * DialogEvent subtype and a new subtype cannot compile without a branch here. Dialogs are
     * shown with a null tag, so identical events arriving twice each add another dialog.
     */
    private fun handleEvent(event: PreferencesViewModel.DialogEvent) = when (event) {
        is PreferencesViewModel.DialogEvent.OpenDeletePreferencesDialog -> {
            tracker.trackEvent("jobs_delete_preferences")
            DeletePreferencesDialogFragment().show(
                parentFragmentManager,
                null
            )
        }
        is PreferencesViewModel.DialogEvent.OpenJobEdit -> {
            // The event's isFromEdit flag is passed to the tracker unchanged before the dialog is
            // shown; the same pattern repeats in the next three branches.
            tracker.trackPreferredPosition(event.isFromEdit)
            PreferencesOccupancyEditFragment
                .createFragment()
                .show(
                    parentFragmentManager,
                    null
                )
        }
        is PreferencesViewModel.DialogEvent.OpenWorkingHoursEdit -> {
            tracker.trackPreferredTime(event.isFromEdit)
            PreferredWorkingHoursEditFragment().show(
                parentFragmentManager,
                null
            )
        }
        is PreferencesViewModel.DialogEvent.OpenContractTypesEdit -> {
            tracker.trackPreferredContract(event.isFromEdit)
            PreferredContractTypeEditFragment().show(
                parentFragmentManager,
                null
            )
        }
        is PreferencesViewModel.DialogEvent.OpenSalaryEdit -> {
            tracker.trackPreferredSalary(event.isFromEdit)
            PreferredSalaryEditFragment().show(
                parentFragmentManager,
                null
            )
        }
        is PreferencesViewModel.DialogEvent.ShowResults -> {
            // Both snackbar branches anchor on the ComposeView, so they only show while this
            // fragment's view is attached.
            ViewsUtils.showSnackbar(
                mainContainerView,
                getString(R.string.changes_saved)
            )
        }

        is PreferencesViewModel.DialogEvent.ConfirmDeletePreferences -> {
            ViewsUtils.showSnackbar(
                mainContainerView,
                getString(R.string.cp_preferences_deleted
                )
            )
        }
    }

    /**
     * launchWhenStarted on the view lifecycle scope suspends collection while the view is below
     * STARTED and cancels it when the view is destroyed. Each recreated view therefore gets a
     * fresh collector, and events are not handled while the screen is stopped.
     */
    private fun setObservers() {
        preferencesViewModel.run {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                dialogFlow.collect {
                    handleEvent(it)
                }
            }
        }
    }


    /**
     * Mutates the list it is given, so callers pass a copy. Only the first matching entry is
     * removed: ["A", "B"] with "B" sends ["A"]. If the occupation is absent, nothing is tracked or
     * sent.
     */
    fun removeOccupation(occupations: MutableList<String>, oldOccupation: String) {
        if (occupations.contains(oldOccupation)) {
            tracker.trackEvent("jobs_delete_preferred_position")
            occupations.remove(oldOccupation)
            preferencesViewModel.sendJobTitlesUpdateCandidateProfile(occupations)
        }
    }


    fun saveSalary(salaryAmount: String, salaryTypeRes: Int, salaryPeriodRes: Int, salaryCurrency: String) {
        preferencesViewModel.sendSalaryCandidateProfile(
                salaryAmount.replace(",", ".").toDouble(),
                SalaryType.from(salaryTypeRes),
            SalaryPeriodType.from(salaryPeriodRes),
            SalaryCurrency.from(salaryCurrency)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because viewLifecycleOwner is only available once the view exists; reading
        // it earlier throws.
        setObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than
        // when the view is detached, so the composition lives exactly as long as the fragment's
        // view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            // Inside apply, this is the ComposeView. The assignment repeats on every recomposition
            // with the same view.
            mainContainerView = this
            // Null until the LiveData first emits; PreferencesFlow treats null as empty lists and
            // hides the salary card.
            val uiState by preferencesViewModel.profile.observeAsState(null)
            val isDeleting by preferencesViewModel.isDeleting
            val countryCode = candidateProfileViewModel.countryCode
            // Read as a plain value on each composition rather than collected through
            // observeAsState.
            val candidatePreferences = preferencesViewModel.jobSummary.value

            // Every save lambda records its tracker event before calling the view model. The
            // remove lambda copies the current occupations into a new list, so removeOccupation
            // never mutates the observed state, and a null state yields an empty list, which makes
            // removal a no-op. The location chooser is always opened with trackEvent and
            // fromDashboard set to true.
            PreferencesFlow(
                uiState,
                isDeleting,
                countryCode,
                candidatePreferences,
                openAddOccupationAction = { isFromEdit -> preferencesViewModel.openPreferredJobEditDialog(isFromEdit) },
                onRemoveItemClickAction = { oldOccupation ->
                    val occupations = uiState?.occupations?.toMutableList() ?: mutableListOf()
                    removeOccupation(occupations, oldOccupation)
                },
                openLocationChooserAction = { isFromEdit -> preferencesViewModel.openLocationChooserActivity(
                    isFromEdit,
                    trackEvent = true,
                    fromDashboard = true)
                },
                onSaveWorkingHoursAction = { workingHours, isChecked ->
                    tracker.trackEvent("jobs_save_preferred_time")
                    preferencesViewModel.sendWorkingHoursCandidateProfile(
                        workingHours,
                        isChecked
                    )
                },
                onSaveContractTypeAction = { contractType, isChecked ->
                    tracker.trackEvent("jobs_save_preferred_contract")
                    preferencesViewModel.sendContractTypesCandidateProfile(
                        contractType,
                        isChecked
                    )
                },
                onSaveSalaryAction = { salaryAmount, salaryTypeRes, salaryPeriodRes, salaryCurrency ->
                    tracker.trackEvent("jobs_save_preferred_salary")
                    saveSalary(
                        salaryAmount,
                        salaryTypeRes,
                        salaryPeriodRes,
                        salaryCurrency
                    )
                },
                onCancelSalaryAction = {
                    tracker.trackEvent("jobs_cancel_preferred_salary")
                    preferencesViewModel.reloadCandidateProfilePreferences()
                },
                openDeletePreferencesDialog = { preferencesViewModel.openDeletePreferencesDialog() }
            )
        }
    }

    /**
     * Rendering depends only on its parameters, except the salary card's delete callback, which
     * writes isDeleting on the view model directly.
     */
    @Composable
    fun PreferencesFlow(
        state: PreferencesUiState?,
        isDeleting: Boolean,
        countryCode: String,
        candidatePreferences: CandidateProfileWrapper.CandidatePreferences?,
        openAddOccupationAction: (Boolean) -> Unit,
        onRemoveItemClickAction: (String) -> Unit,
        openLocationChooserAction: (Boolean) -> Unit,
        onSaveWorkingHoursAction: (String, Boolean) -> Unit,
        onSaveContractTypeAction: (String, Boolean) -> Unit,
        onSaveSalaryAction: (salaryAmount: String, salaryTypeRes: Int, salaryPeriodRes: Int,
            salaryCurrency: String) -> Unit,
        onCancelSalaryAction: () -> Unit,
        openDeletePreferencesDialog: () -> Unit,

    ) = OlxThemeAuto {
        Surface(color = LocalOlxColors.current.greyShade3Second) {
            // rememberScrollState keeps the scroll position across recompositions triggered by
            // state changes.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PreferencesCardHint()
                // A null state renders the occupation, working-hours and contract cards with empty
                // lists instead of skipping them.
                PreferencesCardOccupation(
                    occupations = state?.occupations ?: ArrayList(),
                    openAddOccupationAction = openAddOccupationAction,
                    onRemoveItemClickAction = onRemoveItemClickAction,
                )
                // Location and range stay nullable here, so the location card must handle missing
                // values itself.
                PreferencesCardLocation(
                    preferenceRange = state?.location,
                    distance = state?.locationRange,
                    openLocationChooserAction = openLocationChooserAction,
                )
                PreferencesCardWorkingHours(
                    chosenWorkingHours = state?.workingHours ?: ArrayList(),
                    countryCode = countryCode,
                    onChipClickAction = onSaveWorkingHoursAction
                )
                PreferencesCardContractTypes(
                    choosenContractTypes = state?.contractTypes ?: ArrayList(),
                    countryCode = countryCode,
                    preferences = candidatePreferences,
                    onChipClickAction = onSaveContractTypeAction
                )
                // The salary card is composed only when a salary exists. Its currency falls back
                // to SalaryCurrency.defaultFor(countryCode) when none is stored. It receives
                // isDeleting as isForcedDelete and calls back to reset it to false, which triggers
                // another recomposition with false.
                state?.salary?.also { salary ->
                    PreferencesCardSalary(
                        salary = salary.amount,
                        salaryType = salary.type,
                        salaryPeriod = salary.period,
                        currency = salary.currency ?: SalaryCurrency.defaultFor(countryCode),
                        preferences = candidatePreferences,
                        countryCode = countryCode,
                        isForcedDelete = isDeleting,
                        preferencesDeletedAction = { preferencesViewModel.isDeleting.value = false },
                        saveAction = onSaveSalaryAction,
                        cancelAction = onCancelSalaryAction
                    )
                }
                // The button only asks the view model to open the dialog; the dialog itself
                // appears when the resulting event reaches handleEvent, which also records the
                // tracker event.
                OlxButtons.tertiaryButton(
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                    contentModifier = Modifier.padding(horizontal = 2.dp),
                    text = stringResource(R.string.cp_preferences_delete_button),
                    onClick = openDeletePreferencesDialog
                )
            }
        }
    }
}
