/*
 * Renders an editable salary-preference card with an amount field, optional currency and type
 * dropdowns and an always-shown period dropdown. Initial selections come from the passed values,
 * then from the first entry of the matching preferences list, then from the "choose" placeholder.
 * All edits live in remembered local state until Save hands the current values to saveAction or
 * Cancel restores the starting values. A true isForcedDelete resets the state to preference
 * defaults during composition and then calls preferencesDeletedAction.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.LocalColorScheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryCurrency
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryPeriodType
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryType
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper.CandidatePreferences
import kotlinx.coroutines.launch
import resources.StringResources
import candidate.chips.PriceTextField
import candidate.chips.DropDownMenuStrings
import candidate.chips.DropDownMenuView
import candidate.chips.isSalaryAmountValid

/**
 * The state below is remembered without keys, so it is seeded only on first composition; later
 * changes to salary, salaryType, salaryPeriod or currency do not reach the fields until Cancel or
 * a forced delete writes them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PreferencesCardSalary(
    salary: Double,
    salaryType: CandidateProfileSalaryType? = null,
    salaryPeriod: CandidateProfileSalaryPeriod,
    currency: String? = null,
    preferences: CandidatePreferences?,
    countryCode: String,
    isForcedDelete: Boolean,
    preferencesDeletedAction: () -> Unit,
    cancelAction: () -> Unit,
    saveAction: (salaryText: String, salaryTypeId: Int, salaryPeriodId: Int, currencyId: String) -> Unit,
) {

    // Shared by the amount field's modifier and its focus callback, so a focused field can scroll
    // itself into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()

    val salaryTypes = SalaryType.options()
    val salaryPeriods = SalaryPeriodType.options()
    // Currency choices depend on countryCode, while type and period choices are fixed lists.
    val salaryCurrencies = SalaryCurrency.options(countryCode)

    val salaryTypeMatched = SalaryType.fromRawValue(salaryType?.rawValue)
    // Resolves a label resource: the explicit salaryType wins; if it is null or unmatched, the
    // first preferences salaryType is mapped instead; if both fail the result is null and the
    // placeholder is used later. For example, salaryType null with preferences holding one type
    // gives that type's label.
    val salaryTypePrefetched = if (salaryTypeMatched != null) salaryTypeMatched.labelRes else preferences?.salaryType?.firstOrNull()?.let {
        SalaryType.fromRawValue(it.rawValue)
    }?.labelRes
    val salaryTypeId = salaryTypePrefetched
    // Period has no fallback chain: it is always derived from the required salaryPeriod argument.
    val salaryPeriodId = SalaryPeriodType.fromRawValue(salaryPeriod.rawValue).labelRes
    var salaryCurrencyPrefetched = SalaryCurrency.fromCode(currency)
    if (salaryCurrencyPrefetched == null) {
        salaryCurrencyPrefetched =
            preferences?.salaryCurrency?.firstOrNull()?.let { SalaryCurrency.fromValue(it.value) }
    }
    // Unlike salaryTypeId, this is a display string rather than a resource ID, so the placeholder
    // is resolved with stringResource here.
    val salaryCurrencyId =
        salaryCurrencyPrefetched ?: stringResource(StringResources.cp_profile_choose)

    // The amount is kept as text so partial or invalid input can be shown while typing; validity
    // is checked separately by isSalaryAmountValid.
    val salaryInputState = remember { mutableStateOf(AdapterFactory.formatSalary(salary)) }
    val salaryTypeIdInputState =
        remember { mutableStateOf(salaryTypeId ?: StringResources.cp_profile_choose) }
    val salaryPeriodIdInputState = remember { mutableStateOf(salaryPeriodId) }
    val salaryCurrencyIdInputState = remember { mutableStateOf(salaryCurrencyId) }
    // Despite its name, this flag decides whether the Cancel/Save row is shown, not whether the
    // field has focus.
    val isFocusState = remember { mutableStateOf(false) }

    // Preferences were deleted: reset the inputs to the preference defaults
    if (isForcedDelete) {
        // These writes happen in the composition body, so they repeat on every recomposition while
        // isForcedDelete stays true, each time also calling preferencesDeletedAction.
        salaryInputState.value = "0"
        val safePreferencesModel = preferences
        salaryTypeIdInputState.value = if (safePreferencesModel?.salaryType?.firstOrNull() != null) {
            SalaryType.fromRawValue(safePreferencesModel.salaryType?.firstOrNull()?.rawValue!!)?.labelRes
                ?: StringResources.cp_profile_choose
        } else {
            StringResources.cp_profile_choose
        }
        // Uses labelRes like the initial state and cancel, so the period dropdown's current value
        // matches its options after a forced delete.
        salaryPeriodIdInputState.value = SalaryPeriodType.fromRawValue(salaryPeriod.rawValue).labelRes
        // Mirrors the initial currency fallback except that the currency argument is skipped, so
        // only the preferences or the placeholder are used.
        salaryCurrencyIdInputState.value =
            safePreferencesModel?.salaryCurrency?.firstOrNull()?.let { SalaryCurrency.fromValue(
                it.value
            ) } ?: stringResource(StringResources.cp_profile_choose)

        preferencesDeletedAction()
    }

    Surface(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(4.dp),
        color = LocalColorScheme.current.cardBackground
    ) {
        Column(modifier = Modifier
            .padding(16.dp)
            .wrapContentHeight()) {
            Text(
                text = stringResource(StringResources.cp_preferences_salary_title)
                    .uppercase(),
                style = SmallCapsStyles.title.copy(color = LocalColorScheme.current.titleText)
            )

            Text(
                text = stringResource(StringResources.cp_preferences_add_preferred_salary),
                modifier = Modifier.padding(top = 8.dp),
                style = OlxTypography.body.copy(color = LocalColorScheme.current.bodyText)
            )

            PriceTextField(
                modifier = Modifier.padding(top = 12.dp),
                textFieldModifier = Modifier.bringIntoViewRequester(bringIntoViewRequester).onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // bringIntoView is a suspend call, so it runs in the composition-bound
                        // scope, which is cancelled if the card leaves composition.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
                label = stringResource(StringResources.cp_preferences_add_salary_minimum),
                value = salaryInputState.value,
                onValueChange = { value, isFocused ->
                    salaryInputState.value = value
                    isFocusState.value = !isFocused && isSalaryAmountValid(salaryInputState.value)
                },
                supportingText = salaryCurrencyIdInputState.value
            )

            // The currency dropdown is shown only when preferences offer more than one currency;
            // with zero or one, or with null preferences, the prefilled value cannot be changed
            // here.
            if ((preferences?.salaryCurrency?.size ?: 0) > 1) {
                DropDownMenuStrings(
                    selectedText = salaryCurrencyIdInputState.value,
                    stringsList = salaryCurrencies,
                    onChosenItemAction = {
                        salaryCurrencyIdInputState.value = it
                        isFocusState.value = isSalaryAmountValid(salaryInputState.value)
                    }
                )
            }

            // Same rule as currency: the type dropdown is shown only for two or more preference
            // types.
            if ((preferences?.salaryType?.size ?: 0) > 1) {
                DropDownMenuView(
                    selectedResId = salaryTypeIdInputState.value,
                    stringResList = salaryTypes,
                    onChosenItemAction = {
                        salaryTypeIdInputState.value = it
                        isFocusState.value = isSalaryAmountValid(salaryInputState.value)
                    }
                )
            }

            // The period dropdown has no such condition and is always shown.
            DropDownMenuView(
                selectedResId = salaryPeriodIdInputState.value,
                stringResList = salaryPeriods,
                onChosenItemAction = {
                    salaryPeriodIdInputState.value = it
                    isFocusState.value = isSalaryAmountValid(salaryInputState.value)
                }
            )

            if (isFocusState.value) {
                Row(
                    modifier = Modifier.padding(top = 16.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // Cancel calls cancelAction before restoring the values computed in this
                    // composition, then hides the buttons.
                    OlxButtons.bigSecondaryButton(
                        modifier = Modifier.weight(1f).height(40.dp)
                            .padding(end = 8.dp),
                        contentModifier = Modifier.padding(horizontal = 2.dp),
                        text = stringResource(StringResources.cancel),
                        textAlign = TextAlign.Center,
                        onClick = {
                            cancelAction()
                            salaryInputState.value = AdapterFactory.formatSalary(salary)
                            salaryTypeIdInputState.value = salaryTypeId ?: StringResources.cp_profile_choose
                            salaryPeriodIdInputState.value = salaryPeriodId
                            salaryCurrencyIdInputState.value = salaryCurrencyId
                            isFocusState.value = false
                        }
                    )

                    // Save passes the amount text, the type and period label resource IDs and the
                    // currency display string; the fields keep the saved values and only the
                    // buttons are hidden.
                    OlxButtons.bigPrimaryButton(
                        modifier = Modifier.weight(1f).height(40.dp)
                            .padding(start = 8.dp),
                        contentModifier = Modifier.padding(horizontal = 2.dp),
                        text = stringResource(StringResources.save),
                        textAlign = TextAlign.Center,
                        onClick = {
                            saveAction(
                                salaryInputState.value,
                                salaryTypeIdInputState.value,
                                salaryPeriodIdInputState.value,
                                salaryCurrencyIdInputState.value
                            )
                            isFocusState.value = false
                        }
                    )
                }
            }
        }
    }
}
