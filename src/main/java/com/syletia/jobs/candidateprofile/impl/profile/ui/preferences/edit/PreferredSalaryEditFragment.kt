package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import com.syletia.jobs.candidateprofile.impl.databinding.FragmentPreferencesSalaryEditBinding
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryCurrency
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryPeriodType
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryType
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.utils.ItemSelectedListener
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment
import app.form.FormValidators
import form.validateField
import viewbinding.buildViewDataBinding

internal class PreferredSalaryEditFragment : EditBottomSheetDialogFragment() {

    private var bindingOrNull: FragmentPreferencesSalaryEditBinding? = null
    private val binding: FragmentPreferencesSalaryEditBinding
        get() = requireNotNull(bindingOrNull)

    /**
     * Lazy because each factory calls requireContext, which fails before attach; the first access
     * is in onCreateView.
     */
    private val salaryTypeAdapter: ArrayAdapter<*> by lazy { createSalaryTypeAdapter() }
    private val periodAdapter: ArrayAdapter<*> by lazy { createPeriodAdapter() }
    private val currencyAdapter: ArrayAdapter<*> by lazy { createCurrencyAdapter() }

    private fun createSalaryTypeAdapter(): ArrayAdapter<*> = AdapterFactory.createSpinnerAdapter(
        context = requireContext(),
        list = SalaryType.getTypes(requireContext()),
        showHints = false
    )

    private fun createPeriodAdapter(): ArrayAdapter<*> = AdapterFactory.createSpinnerAdapter(
        context = requireContext(),
        list = SalaryPeriodType.getTypes(requireContext()),
        showHints = false
    )

    private fun createCurrencyAdapter(): ArrayAdapter<*> = AdapterFactory.createSpinnerAdapter(
        context = requireContext(),
        list = SalaryCurrency.getCurrencies(countryCode),
        showHints = false
    )

    private fun hasChanges(): Boolean {
        val type = binding.spinnerSalaryType.takeIf { it.isVisible }?.selectedItem?.toString()
        val period = binding.spinnerSalaryPeriodType.selectedItem.toString()
        val currency = binding.spinnerSalaryCurrency.takeIf { it.isVisible }?.selectedItem.toString()
        // A missing UI state or missing saved details both fall through to the any-value check
        // below.
        val ui = preferencesViewModel.uiState.value
        val details = ui?.salaryDetails
        // Without saved salary details, any entered value counts as a change
        return if (ui != null && details != null) {
            binding.salaryEditText.text.toString() != details.amount.toString() ||
                SalaryType.toValue(requireContext(), type) != details.type.value ||
                SalaryPeriodType.toValue(requireContext(), period) != details.period.value ||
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
            val type = binding.spinnerSalaryType.takeIf { it.isVisible }?.selectedItem?.toString()
            val period = binding.spinnerSalaryPeriodType.selectedItem.toString()
            val currency = binding.spinnerSalaryCurrency.takeIf { it.isVisible }?.selectedItem.toString()

            tracker.trackEvent("jobs_save_preferred_salary")
            preferencesViewModel.sendSalary(
                amount = binding.salaryEditText.text.toString().replace(",", ".").toDouble(),
                type = type?.let { SalaryType.fromDisplayName(requireContext(), it) }
                    ?: SalaryType.fromValue(firstSalaryTypeValue()),
                period = SalaryPeriodType.fromDisplayName(requireContext(), period),
                currency = SalaryCurrency.fromCode(currency, countryCode)
            )
            // Only a valid amount closes the sheet; otherwise it stays open for correction.
            dismiss()
        }
    }

    /**
     * Null when the preferences are not loaded yet or list no salary types.
     */
    private fun firstSalaryTypeValue(): String? {
        val data = candidateProfileViewModel
            .candidatePreferences
            .value
        return data?.salaryTypes?.firstOrNull()?.value
    }

    /**
     * True as soon as any one of the four inputs holds non-blank text.
     */
    private fun hasAnySalaryValue(salaryType: String?, salaryPeriodType: String, salaryCurrency: String?): Boolean {
        val salaryInput = binding.salaryEditText.text.toString()
        return salaryInput.isNotBlank() ||
            salaryType.isNullOrBlank().not() ||
            salaryPeriodType.isNotBlank() ||
            salaryCurrency.isNullOrBlank().not()
    }

    private fun isSalaryValid() = binding.salaryLayout.validateField(
        FormValidators.createSalaryValidator()
    )

    private fun updateSaveButtonState() {
        // Recomputed on every text change and spinner selection, so the button follows the current
        // form state.
        binding.removeButton.isEnabled = hasChanges()
    }

    private fun setupInputListeners() {
        binding.salaryEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Editing the amount drops any error shown by a previous failed validation.
                ViewsUtils.clearError(binding.salaryLayout)
                updateSaveButtonState()
            }
            override fun afterTextChanged(editable: Editable?) = Unit
        })
        binding.spinnerSalaryType.onItemSelectedListener = ItemSelectedListener {
            updateSaveButtonState()
        }
        ViewsUtils.attachTouchClearFocus(binding.spinnerSalaryType, binding.dialogContainer)
        binding.spinnerSalaryPeriodType.onItemSelectedListener = ItemSelectedListener {
            updateSaveButtonState()
        }
        ViewsUtils.attachTouchClearFocus(binding.spinnerSalaryPeriodType, binding.dialogContainer)
        val data = candidateProfileViewModel
            .candidatePreferences
            .value
        // The currency spinner gets a listener and touch handling only when the preferences list
        // currencies.
        if (!data?.currencies.isNullOrEmpty()) {
            binding.spinnerSalaryCurrency.onItemSelectedListener = ItemSelectedListener {
                updateSaveButtonState()
            }
            ViewsUtils.attachTouchClearFocus(binding.spinnerSalaryCurrency, binding.dialogContainer)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingOrNull = buildViewDataBinding(FragmentPreferencesSalaryEditBinding::inflate) {
            viewModel = preferencesViewModel
            spinnerSalaryType.adapter = salaryTypeAdapter
            spinnerSalaryPeriodType.adapter = periodAdapter
            spinnerSalaryCurrency.adapter = currencyAdapter
            setSaveAction { onCloseClicked() }
            setRemoveAction { onSaveClicked() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners need the binding and adapters set in onCreateView, so they are attached only
        // after it returns.
        setupInputListeners()
    }
}
