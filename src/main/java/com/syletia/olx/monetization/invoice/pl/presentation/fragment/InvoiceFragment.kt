/*
 * Shows the Polish invoicing section of a payment screen: the customer picks a business or private
 * invoice, opts in with a checkbox, and either edits invoice details or sees them in a read-only
 * card. The view model supplies the stored invoice, the invoicing countries and a stream of UI
 * states, and handleState redraws the layout for each state. A Success state runs
 * updateTypeSelection, then applyInvoiceType, then proceedWithInvoice, which picks the visible
 * mode. Each mode switch tells the parent fragment whether its pay button may be enabled.
 * validateAndSubmit is called from outside, checks the required fields and sends the invoice
 * through the view model.
 */
package com.syletia.olx.monetization.invoice.pl.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.drawable.StringResources
import app.invoice.binding.InvoiceExpandableDescriptionBinding
import databinding.InvoicePlFragmentBinding

import com.google.android.material.textfield.TextInputLayout
import com.norravia.common.extensions.viewBinding
import com.norravia.ui.view.OlxTextInputLayout
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.invoice.model.InvoicingCountries
import com.syletia.olx.monetization.invoice.pl.model.Invoice
import com.syletia.olx.monetization.invoice.pl.model.InvoiceType
import com.syletia.olx.monetization.invoice.pl.model.InvoiceValidator
import com.syletia.olx.monetization.invoice.pl.presentation.viewmodel.InvoiceViewModel
import com.syletia.olx.monetization.invoice.pl.presentation.viewmodel.InvoiceViewModel.UiState
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.common.showSnackBar

import country.Country

import resources.Layouts

class InvoiceFragment : InvoicePlFragmentBase(Layouts.invoice_pl_fragment) {

    /**
     * Scoped to this fragment, so the invoice, the selected country and the checkbox state survive
     * view recreation while the fragment instance lives.
     */
    private val viewModel: InvoiceViewModel by viewModels()
    private val binding: InvoicePlFragmentBinding by viewBinding(InvoicePlFragmentBinding::bind)
    /**
     * Bound to the same root view as binding, so both bindings read from one inflated layout.
     */
    private val expandableDescription: InvoiceExpandableDescriptionBinding by viewBinding(InvoiceExpandableDescriptionBinding::bind)

    /**
     * Tells the parent through a fragment result under the key "isPayButtonEnabled"; without a
     * parent fragment the call does nothing.
     */
    private fun setPayButtonEnabled(enabled: Boolean) {
        parentFragment?.let { f ->
            f.setFragmentResult("isPayButtonEnabled", bundleOf("isPayButtonEnabled" to enabled))
        }
    }

    /**
     * Watchers and listeners are attached before observation starts, so the first emitted state
     * already finds them in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addTextWatchers()
        bindListeners()
        observeInvoicingData()
    }

    private fun observeInvoicingData() {
        // Collection runs only while the fragment is at least STARTED, so no state is drawn while
        // the view is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.countriesState.collect { t ->
                t?.let {
                    setupCountrySpinner(it)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { t ->
                handleState(t)
            }
        }
    }

    private fun handleState(state: UiState) {
        when (state) {
            // Idle is the loading state: spinner shown, whole content hidden.
            UiState.Idle -> {
                binding.invoiceLoading.isVisible = true
                binding.invoiceContentContainer.isVisible = false
            }
            is UiState.Success -> {
                binding.invoiceContentContainer.isVisible = true
                binding.invoiceLoading.isVisible = false
                // The form group starts hidden, and the mode methods below decide whether to show
                // it again.
                binding.invoiceFormGroup.isVisible = false
                updateTypeSelection(state.reload)
            }
            is UiState.Error -> {
                binding.invoiceLoading.isVisible = false
                when (val throwable = state.error) {
                    is NetworkException.UnprocessableEntity -> {
                        this.showAppUpdateDialog()
                    }

                    else -> {
                        this.showError(throwable)
                    }
                }
            }
            is UiState.FormError -> {
                binding.invoiceLoading.isVisible = false
                // Each server field error goes to its input layout and that layout requests focus,
                // so with several errors the last mapped field ends up focused. Field names with
                // no layout are dropped silently.
                state.formErrors.forEach { (errorField, errorText) ->
                    val errorLayout = findLayoutForField(errorField)
                    errorLayout?.apply {
                        error = errorText
                        requestFocus()
                    }
                }
            }
            is UiState.ErrorMessage -> {
                binding.invoiceLoading.isVisible = false
                this.showSnackBar(
                    state.message ?: getString(StringResources.something_went_wrong)
                )
            }
        }
    }

    /**
     * Maps server field names to input layouts, for example "city_id" and "city" both give
     * cityLayout, while an unknown name such as "country" gives null.
     */
    private fun findLayoutForField(fieldName: String): TextInputLayout? {
        return when (fieldName) {
            "first_name" -> binding.nameLayout
            "nip" -> binding.nipLayout
            "address" -> binding.streetLayout
            "postcode" -> binding.postalCodeLayout
            "city", "city_id" -> binding.cityLayout
            else -> null
        }
    }

    private fun bindListeners() {
        // Any change of type re-runs the whole mode selection. The group and id arguments are
        // ignored because applyInvoiceType reads the radio buttons directly.
        binding.invoiceTypeRadioGroup.setOnCheckedChangeListener { _g: RadioGroup?, _i: Int ->
            applyInvoiceType()
        }
        binding.invoiceCheckbox.setOnCheckedChangeListener { _cb: CompoundButton?, _cs: Boolean ->
            proceedWithInvoice()
        }
    }

    /**
     * Restores the radio buttons from the stored invoice type. If that type matches neither
     * button, applyInvoiceType changes nothing except the reload and proceed steps.
     */
    private fun updateTypeSelection(reload: Boolean) {
        binding.invoiceCheckbox.isEnabled = false
        binding.businessRadioButton.isChecked = viewModel.invoice.type == InvoiceType.BUSINESS
        binding.privateRadioButton.isChecked = viewModel.invoice.type == InvoiceType.PRIVATE
        applyInvoiceType(reload)
    }

    /**
     * reload is nullable and only an explicit true restores the checkbox, so null acts like false.
     */
    private fun applyInvoiceType(reload: Boolean? = false) {
        when {
            // For a business invoice the checkbox is forced on and locked, so the invoice details
            // are always shown.
            binding.businessRadioButton.isChecked -> {
                viewModel.invoiceType = InvoiceType.BUSINESS
                binding.invoiceCheckbox.isEnabled = false
                binding.invoiceCheckbox.isChecked = true
                expandableDescription.description1.setText(StringResources.invoicing_faq_desc_company)
            }

            // For a private invoice the checkbox starts off and is left to the user.
            binding.privateRadioButton.isChecked -> {
                binding.invoiceCheckbox.isEnabled = true
                binding.invoiceCheckbox.isChecked = false
                viewModel.invoiceType = InvoiceType.PRIVATE
                expandableDescription.description1.setText(StringResources.invoicing_faq_desc_private)
            }
        }

        // On reload the saved checkbox state replaces the value the branch above just set, so the
        // user's choice is kept.
        if (reload == true) {
            binding.invoiceCheckbox.isChecked = viewModel.getCheckboxState()
        }
        proceedWithInvoice()
    }

    /**
     * Picks the mode from the checkbox and the stored invoice. Checked and accepted by
     * InvoiceValidator shows the editable form. Checked but rejected shows the read-only card.
     * Unchecked shows only the country chooser.
     */
    private fun proceedWithInvoice() {
        when {
            binding.invoiceCheckbox.isChecked -> {
                when {
                    InvoiceValidator.isValid(viewModel.invoice, viewModel.invoiceType) -> {
                        showInvoiceSummary()
                    }

                    else -> {
                        showInvoiceForm()
                    }
                }
            }

            else -> {
                setFormMode(true)
            }
        }
    }

    /**
     * With standalone true the pay button is enabled, the form group is hidden and the spinner
     * shows the selected country. With false the pay button is disabled, the form is shown and the
     * spinner shows the invoice's country. The country row is visible in both cases.
     */
    private fun setFormMode(standalone: Boolean) {
        setPayButtonEnabled(standalone)
        binding.invoiceSummary.content.isVisible = false
        binding.invoiceFormGroup.isVisible = !standalone
        binding.countryChooser.isVisible = true
        binding.countryLabel.isVisible = true

        when {
            standalone -> {
                // Moving the selection can fire onItemSelected, which stores selectedCountry only
                // while the form group is hidden.
                binding.countryChooser.setSelection(
                    viewModel.indexOfCountry(viewModel.selectedCountry?.code)
                )
            }

            else -> {
                binding.countryChooser.setSelection(viewModel.indexOfCountry(viewModel.invoice.countryCode))
            }
        }
    }

    /**
     * Fills the read-only summary card from the stored invoice and hides the form and the country
     * chooser. The pay button stays enabled in this mode.
     */
    private fun showInvoiceForm() {
        setPayButtonEnabled(true)
        val invoice = viewModel.invoice
        hideCountryChooser()
        binding.invoiceFormGroup.isVisible = false
        val isBusiness = viewModel.invoiceType == InvoiceType.BUSINESS
        binding.invoiceSummary.content.isVisible = true


        with(binding.invoiceSummary) {
            city.text = invoice.city
            street.text = invoice.street
            // The label text and the NIP row depend on the type, so a private invoice shows "name"
            // and no NIP.
            nameTitle.text = if (isBusiness) {
                "${getString(StringResources.invoicing_company_name)}:"
            } else {
                "${getString(StringResources.invoicing_name)}:"
            }

            name.text = invoice.name
            postalCode.text = invoice.postalCode

            // A code not found in the country list leaves the country text null.
            country.text = viewModel.findCountry(invoice.countryCode)?.name
            nip.text = invoice.nip
            nipTitle.isVisible = isBusiness
            nip.isVisible = isBusiness
            nip.text = invoice.nip
            // The card's edit button switches to the editable form, pre-filled from the stored
            // invoice.
            editButton.setOnClickListener {
                showInvoiceSummary()
            }
        }
    }

    /**
     * Shows the editable form with the pay button disabled, so saving through saveButton becomes
     * the way forward. Stored non-null values are copied into the inputs, and null values leave
     * whatever the inputs held.
     */
    private fun showInvoiceSummary() {
        setPayButtonEnabled(false)
        setFormMode(false)

        when (viewModel.invoiceType) {
            InvoiceType.PRIVATE -> {
                binding.nameLabel.setText(StringResources.invoicing_name)
                binding.nipLayout.isVisible = false
                binding.nipLabel.isVisible = false
            }

            InvoiceType.BUSINESS -> {
                binding.nipLabel.isVisible = true
                binding.nipLayout.isVisible = true
                viewModel.invoice.nip?.let { binding.nipInput.setText(it) }
                binding.nameLabel.setText(StringResources.invoicing_company_name)
            }

            // invoiceType is nullable, and with no type the labels and NIP visibility are left
            // unchanged.
            null -> {}
        }
        viewModel.invoice.name?.let { binding.nameInput.setText(it) }
        viewModel.invoice.street?.let { binding.streetInput.setText(it) }
        viewModel.invoice.postalCode?.let { binding.postalCodeInput.setText(it) }
        viewModel.invoice.city?.let { binding.cityInput.setText(it) }
        viewModel.invoice.nip?.let { binding.nipInput.setText(it) }

        binding.saveButton.setOnClickListener {
            validateAndSubmit()
        }
    }

    /**
     * Returns false when the type group is invalid or a required field is empty. When the form
     * group is hidden it returns true without saving anything, so the caller can go on to payment.
     */
    fun validateAndSubmit(): Boolean {
        if (!binding.invoiceTypeRadioGroup.isValid()) return false

        if (binding.invoiceFormGroup.isVisible) {
            val emptyFields = collectEmptyRequiredFields()
            if (emptyFields.isNotEmpty()) {
                // Every empty field gets the error at once, not only the first. The text watchers
                // clear each error when that input changes.
                emptyFields.forEach { field ->
                    field.error = getString(StringResources.validation_field_required)
                }
                return false
            }
            saveInvoice()
        }

        return true
    }

    /**
     * Starts from the stored invoice and sends the NIP only for business. The spinner must have a
     * selection, since selectedItem is cast to a non-null Country.
     */
    fun saveInvoice() {
        val nip = if (viewModel.invoiceType != InvoiceType.BUSINESS) {
            null
        } else {
            viewModel.invoice.nip
        }

        var invoice = Invoice(
            type = viewModel.invoiceType,
            name = viewModel.invoice.name,
            street = viewModel.invoice.street,
            postalCode = viewModel.invoice.postalCode,
            city = viewModel.invoice.city,
            countryCode = (binding.countryChooser.selectedItem as Country).code,
            nip = nip,
            checkboxState = binding.invoiceCheckbox.isChecked
        )

        // While the form is visible its inputs replace the stored values entirely.
        if (binding.invoiceFormGroup.isVisible) {
            invoice = buildInvoiceFromForm()
        }
        // The checkbox state is stored before sending, so a later Success with reload can restore
        // it.
        viewModel.setCheckboxState(binding.invoiceCheckbox.isChecked)
        viewModel.sendInvoiceData(invoice)
    }

    /**
     * Reads every input as text. An empty input becomes "" rather than null, and the NIP is read
     * whatever the type is.
     */
    private fun buildInvoiceFromForm(): Invoice {
        return Invoice(
            type = viewModel.invoiceType,
            name = binding.nameInput.text.toString(),
            street = binding.streetInput.text.toString(),
            postalCode = binding.postalCodeInput.text.toString(),
            city = binding.cityInput.text.toString(),
            countryCode = (binding.countryChooser.selectedItem as Country).code,
            nip = binding.nipInput.text.toString(),
            checkboxState = binding.invoiceCheckbox.isChecked
        )
    }

    /**
     * Builds the list in form order. For example, a business invoice with empty city and NIP
     * inputs gives cityLayout then nipLayout, while a private invoice never requires the NIP.
     */
    private fun collectEmptyRequiredFields(): MutableList<OlxTextInputLayout> {
        val emptyFields = mutableListOf<OlxTextInputLayout>()
        if (binding.nameInput.text.isNullOrEmpty()) {
            emptyFields.add(binding.nameLayout)
        }
        if (binding.streetInput.text.isNullOrEmpty()) {
            emptyFields.add(binding.streetLayout)
        }
        if (binding.postalCodeInput.text.isNullOrEmpty()) {
            emptyFields.add(binding.postalCodeLayout)
        }
        if (binding.cityInput.text.isNullOrEmpty()) {
            emptyFields.add(binding.cityLayout)
        }
        if (binding.nipInput.text.isNullOrEmpty() && viewModel.invoiceType == InvoiceType.BUSINESS) {
            emptyFields.add(binding.nipLayout)
        }
        return emptyFields
    }

    private fun setupCountrySpinner(invoicingCountries: InvoicingCountries) {
        binding.countryChooser.adapter = InvoicingCountriesAdapter(
            requireContext(),
            invoicingCountries
        )
        binding.countryChooser.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Records the pick only while the form group is hidden. In form mode the spinner's
                // own selection is read directly at save time.
                if (!binding.invoiceFormGroup.isVisible) {
                    viewModel.selectedCountry = invoicingCountries.countries[position]
                }
            }

            override fun onNothingSelected(records: AdapterView<*>?) {}
        }
    }

    private fun hideCountryChooser() {
        binding.countryChooser.isVisible = false
        binding.countryLabel.isVisible = false
    }

    /**
     * Each watcher clears its layout's error once the text changes, so a required-field or server
     * error disappears as soon as the user edits that field.
     */
    private fun addTextWatchers() {
        binding.nameInput.addTextChangedListener(
            object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) = binding.nameLayout.setError(null)
            }
        )

        binding.streetInput.addTextChangedListener(
            object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) = binding.streetLayout.setError(null)
            }
        )

        binding.streetInput.addTextChangedListener(
            object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) = binding.streetLayout.setError(null)
            }
        )

        binding.postalCodeInput.addTextChangedListener(
            object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) = binding.postalCodeLayout.setError(null)
            }
        )

        binding.cityInput.addTextChangedListener(
            object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) = binding.cityLayout.setError(null)
            }
        )

        binding.nipInput.addTextChangedListener(
            object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) = binding.nipLayout.setError(null)
            }
        )
    }

    /**
     * Spinner adapter that reads counts, items and labels from the InvoicingCountries list it was
     * built with, showing each country's name.
     */
    class InvoicingCountriesAdapter(
        context: Context,
        private val countries: InvoicingCountries
    ) :
        ArrayAdapter<Country>(
            context,
            android.R.layout.simple_list_item_1,
            countries.countries
        ) {
        override fun getCount(): Int {
            return countries.countries.size
        }

        override fun getItem(position: Int): Country {
            return countries.countries[position]
        }

        override fun getDropDownView(
            position: Int,
            convertViewInput: View?,
            parent: ViewGroup
        ): View {
            // Reuses the recycled row when one is given, otherwise inflates the platform dropdown
            // row, which is a single TextView.
            val convertView = convertViewInput as TextView? ?: LayoutInflater
                .from(context)
                .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false) as TextView

            convertView.text = countries.countries[position].name
            return convertView
        }

        /**
         * Same as the dropdown row but with the platform item layout, used for the collapsed
         * spinner.
         */
        override fun getView(position: Int, convertViewInput: View?, parent: ViewGroup): View {
            val convertView = convertViewInput as TextView? ?: LayoutInflater
                .from(context)
                .inflate(android.R.layout.simple_spinner_item, parent, false) as TextView

            convertView.text = countries.countries[position].name
            return convertView
        }
    }

    companion object
}
