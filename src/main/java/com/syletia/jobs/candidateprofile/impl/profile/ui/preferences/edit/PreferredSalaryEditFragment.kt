/*
 * Lets the user edit a preferred salary amount, type, period and currency in a bottom sheet, then
 * submits it through the preferences view model. Spinner adapters are built lazily from the domain
 * models and attached in onCreateView. Once the view exists, onViewCreated installs listeners that
 * clear the input error and recompute the remove button's enabled state from hasChanges on every
 * edit. hasChanges compares the current inputs with the salary stored in the view model's profile.
 * Saving first runs the salary validator, then turns display names back into domain values before
 * sending and dismissing.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import candidateprofile.binding.SalaryPreferencesBinding
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryCurrency
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryPeriodType
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryType
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.utils.ItemSelectedListener
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.attachTouchClearFocus
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.clearError
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment
import app.form.FormValidators
import app.form.validateInput
import bindings.buildViewDataBinding

internal class PreferredSalaryEditFragment : EditBottomSheetDialogFragment() {

    private var bindingOrNull: SalaryPreferencesBinding? = null
    private val binding: SalaryPreferencesBinding
        get() = requireNotNull(bindingOrNull)

    /**
     * Each adapter is built on first access, which happens in onCreateView, because building it
     * needs a context.
     */
    private val salaryTypeAdapter: ArrayAdapter<*> by lazy { createSalaryTypeAdapter() }
    private val periodAdapter: ArrayAdapter<*> by lazy { createPeriodAdapter() }
    private val currencyAdapter: ArrayAdapter<*> by lazy { createCurrencyAdapter() }

    private fun createSalaryTypeAdapter(): ArrayAdapter<*> = AdapterFactory.createSpinnerAdapter(
        context = requireContext(),
        items = SalaryType.getTypes(requireContext()),
        addPlaceholder = false
    )

    private fun createPeriodAdapter(): ArrayAdapter<*> = AdapterFactory.createSpinnerAdapter(
        context = requireContext(),
        items = SalaryPeriodType.getTypes(requireContext()),
        addPlaceholder = false
    )

    private fun createCurrencyAdapter(): ArrayAdapter<*> = AdapterFactory.createSpinnerAdapter(
        context = requireContext(),
        items = SalaryCurrency.getCurrencies(countryCode),
        addPlaceholder = false
    )

    private fun hasChanges(): Boolean {
        // Type and currency are read only while their spinners are visible, so a hidden spinner
        // yields null here.
        val type = binding.typeSpinner.takeIf { it.isVisible }?.selectedItem?.toString()
        val period = binding.periodSpinner.selectedItem.toString()
        val currency = binding.currencySpinner.takeIf { it.isVisible }?.selectedItem?.toString()
        val ui = preferencesViewModel.profile.value
        val details = ui?.salary
        // Without saved salary details, any entered value counts as a change
        return if (ui != null && details != null) {
            // The amount is compared as text against the saved Double's string form, so a saved
            // 1500.0 and a typed "1500" count as a change.
            binding.salaryInput.text.toString() != details.amount.toString() ||
                SalaryType.toValue(requireContext(), type) != details.type.rawValue ||
                SalaryPeriodType.toValue(requireContext(), period) != details.period.rawValue ||
                currency != details.currency
        } else {
            hasAnySalaryValue(type, period, currency)
        }
    }

    private fun onCloseClicked() {
        tracker.trackEvent("jobs_cancel_preferred_salary")
        dismiss()
    }

    private fun onSaveClicked() {
        if (isSalaryValid()) {
            val type = binding.typeSpinner.takeIf { it.isVisible }?.selectedItem?.toString()
            val period = binding.periodSpinner.selectedItem.toString()
            val currency = binding.currencySpinner.takeIf { it.isVisible }?.selectedItem.toString()

            tracker.trackEvent("jobs_save_preferred_salary")
            preferencesViewModel.sendSalaryCandidateProfile(
                salaryAmount = binding.salaryInput.text.toString().replace(",", ".").toDouble(),
                salaryType = type?.let { SalaryType.fromDisplayName(requireContext(), it) }
                    ?: SalaryType.fromValue(firstSalaryTypeValue()),
                salaryPeriod = SalaryPeriodType.fromDisplayName(requireContext(), period),
                salaryCurrency = SalaryCurrency.fromCode(currency, countryCode)
            )
            dismiss()
        }
    }

    /**
     * Returns the raw value of the candidate summary's first salary type, or null when the summary
     * or its type list is missing or empty.
     */
    private fun firstSalaryTypeValue(): String? {
        val data = candidateProfileViewModel
            .candidateSummary
            .value
        return data?.salaryType?.firstOrNull()?.rawValue
    }

    /**
     * True when any field holds a non-blank value; it is used only when no salary is saved yet.
     */
    private fun hasAnySalaryValue(salaryType: String?, salaryPeriodType: String, salaryCurrency: String?): Boolean {
        val salaryInput = binding.salaryInput.text.toString()
        return salaryInput.isNotBlank() ||
            salaryType.isNullOrBlank().not() ||
            salaryPeriodType.isNotBlank() ||
            salaryCurrency.isNullOrBlank().not()
    }

    /**
     * Runs the form salary validator against maxSalaryLayout, the same layout whose error the text
     * watcher clears.
     */
    private fun isSalaryValid() = binding.maxSalaryLayout.validateInput(
        FormValidators.createSalaryValidator()
    )

    private fun updateSaveButtonState() {
        // The remove button is enabled only while the inputs differ from the saved salary.
        binding.removeButton.isEnabled = hasChanges()
    }

    private fun setupInputListeners() {
        binding.salaryInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any keystroke clears a previous validation error before the button state is
                // refreshed.
                binding.maxSalaryLayout.clearError()
                updateSaveButtonState()
            }
            override fun afterTextChanged(editable: Editable?) = Unit
        })
        binding.typeSpinner.onItemSelectedListener = ItemSelectedListener {
            updateSaveButtonState()
        }
        binding.typeSpinner.attachTouchClearFocus(binding.rootLayout)
        binding.periodSpinner.onItemSelectedListener = ItemSelectedListener {
            updateSaveButtonState()
        }
        binding.periodSpinner.attachTouchClearFocus(binding.rootLayout)
        val data = candidateProfileViewModel
            .candidateSummary
            .value
        // The currency listener is attached only when the candidate summary has a non-empty
        // currency. Otherwise, currency picks do not refresh the button state.
        if (!data?.salaryCurrency.isNullOrEmpty()) {
            binding.currencySpinner.onItemSelectedListener = ItemSelectedListener {
                updateSaveButtonState()
            }
            binding.currencySpinner.attachTouchClearFocus(binding.rootLayout)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingOrNull = buildViewDataBinding(SalaryPreferencesBinding::inflate, container) {
            viewModel = preferencesViewModel
            typeSpinner.adapter = salaryTypeAdapter
            periodSpinner.adapter = periodAdapter
            currencySpinner.adapter = currencyAdapter
            setSaveAction { onCloseClicked() }
            setRemoveAction { onSaveClicked() }
        }
        return binding.root
    }

    /**
     * Listeners are attached after inflation, once onCreateView has set the binding they read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInputListeners()
    }
}
