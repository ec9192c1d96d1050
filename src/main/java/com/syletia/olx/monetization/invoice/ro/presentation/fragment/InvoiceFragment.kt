package com.syletia.olx.monetization.invoice.ro.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.R as AppCompatR
import androidx.core.content.IntentCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.location.Location
import com.norravia.design.components.BannerVariant
import com.norravia.design.components.OlxBannerWithText
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.databinding.InvoiceFragmentBinding
import com.syletia.olx.monetization.invoice.ro.model.Invoice
import com.syletia.olx.monetization.invoice.ro.presentation.viewmodel.InvoiceStatusViewModel
import com.syletia.olx.monetization.invoice.ro.presentation.viewmodel.InvoiceViewModel
import com.syletia.olx.monetization.invoice.ro.presentation.viewmodel.toResId
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.common.showSnackBar
import layout.Layouts
import app.navigation.IntentFactory
import app.drawable.DrawableIds
import app.drawable.StringResources
import app.ui.CustomSnackbar

/**
 * Invoice form screen. It renders InvoiceViewModel state, reads user input back into an Invoice on
 * the ViewModel's request, and reports saves to the activity-scoped status model.
 */
class InvoiceFragment : InvoiceRoFragmentBase(Layouts.invoice_fragment) {

    private val binding by viewBinding { InvoiceFragmentBinding.bind(it) }

    private val viewModel: InvoiceViewModel by viewModels()
    /**
     * Activity-scoped, so the status update reaches other screens of the same activity.
     */
    private val statusViewModel: InvoiceStatusViewModel by activityViewModels()

    /**
     * Must be registered while the fragment is being created. Registering after it reaches STARTED
     * throws. The result arrives in onLocationResult.
     */
    private val locationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLocationResult(result)
    }

    // ── Lifecycle ─────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Watchers are attached before state is collected, so every setText in populateForm fires
        // them: each field's error is cleared, and the address check runs on the loaded address.
        bindTextWatchers()

        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.uiState) { state ->
            render(state)
        }

        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.eventFlow) { event ->
            onEvent(event)
        }
    }

    // ── Rendering ─────────────────────────────────────────────────

    private fun render(state: InvoiceViewModel.UiState) {
        when (state) {
            InvoiceViewModel.UiState.Loading -> {
                binding.invoiceLoading.visibility = View.VISIBLE
                binding.invoiceContentContainer.visibility = View.GONE
            }
            is InvoiceViewModel.UiState.Success -> {
                // Runs on every Success. setOnClickListener and setOnCheckedChangeListener replace
                // the previous listener, so repeats do not stack.
                bindSubmitClick()
                bindLocationClick()
                // Bound before renderLoadedState calls check(), so a Success whose type differs
                // from the checked button also reaches onInvoiceTypeChanged.
                bindBusinessToggle()
                binding.invoiceLoading.visibility = View.GONE
                binding.invoiceContentContainer.visibility = View.VISIBLE
                binding.warningBanner.visibility = View.GONE
                // The address text set later in renderLoadedState fires the address watcher, which
                // sets isEnabled again from the address length.
                binding.submitButton.isEnabled = state.isCtaEnabled
                renderLoadedState(state)
            }
            // Only the spinner is shown. The content stays visible and keeps the state of the
            // previous render.
            InvoiceViewModel.UiState.Saving -> {
                binding.invoiceLoading.visibility = View.VISIBLE
            }
            is InvoiceViewModel.UiState.Error -> {
                binding.invoiceLoading.visibility = View.GONE
                binding.warningBanner.visibility = View.GONE
                // This error type opens the app update dialog instead of the generic error.
                if (state.error is NetworkException.UnprocessableEntity) {
                    showAppUpdateDialog(this)
                } else {
                    showError(this, state.error)
                }
            }
            is InvoiceViewModel.UiState.ErrorMessage -> {
                binding.invoiceLoading.visibility = View.GONE
                binding.warningBanner.visibility = View.GONE
                showSnackBar(
                    this,
                    state.message ?: getString(StringResources.something_went_wrong)
                )
            }
            is InvoiceViewModel.UiState.FormError -> {
                binding.invoiceLoading.visibility = View.GONE
                binding.warningBanner.visibility = View.GONE
                // Names with no matching layout are skipped. Each match calls requestFocus, so
                // focus ends on the last matched field in map order.
                for ((fieldName, message) in state.formErrors) {
                    findInputLayout(fieldName)?.apply {
                        error = message
                        requestFocus()
                    }
                }
                // The banner stays hidden (set GONE above) when the message is null or empty.
                if (!state.bannerMessage.isNullOrEmpty()) {
                    showWarningBanner(state.bannerMessage)
                }
            }
            is InvoiceViewModel.UiState.WarningBanner -> {
                // Other views keep the visibility of the previous state.
                binding.invoiceLoading.visibility = View.GONE
                showWarningBanner(state.message)
            }
            else -> Unit
        }
    }

    private fun showWarningBanner(message: String) {
        binding.warningBanner.visibility = View.VISIBLE
        binding.warningBanner.withOlxTheme {
            OlxBannerWithText(
                text = message,
                variant = BannerVariant.WARNING,
                icon = DrawableIds.olx_ic_warning
            )
        }
    }

    /**
     * Titles, hints and business visibility come from state, so the fragment keeps no type logic
     * of its own.
     */
    private fun renderLoadedState(state: InvoiceViewModel.UiState.Success) {
        // Invoice type toggle
        binding.typeSelector.check(state.data.type.toResId())

        // Titles / hints — driven by ViewModel
        binding.addressTitle.text = state.addressTitle
        binding.invoiceAddress.hint = state.addressHint

        // Populate all form fields from state
        populateForm(state.data)

        // Business part visibility
        binding.invoiceBusinessGroup.visibility = if (state.showBusinessPart) View.VISIBLE else View.GONE
    }

    // ── Event handling ────────────────────────────────────────────

    private fun onEvent(event: InvoiceViewModel.UiEvent) {
        when (event) {
            InvoiceViewModel.UiEvent.GoToLocationSelection -> {
                // The event is dropped once the fragment is detached.
                val context = context ?: return
                locationLauncher.launch(
                    IntentFactory.createLocationChooserIntent(
                        context,
                        "location.invoicingScope",
                        false, false, false
                    )
                )
            }
            is InvoiceViewModel.UiEvent.CollectDataForLocation -> {
                // Typed values are merged in before leaving for the location picker, so the
                // ViewModel holds them when the fragment returns.
                val invoice = buildInvoice(event.invoice, event.collectBusinessPart)
                viewModel.onInvoiceDataCollectedForLocation(invoice)
            }
            is InvoiceViewModel.UiEvent.CollectDataForSaving -> {
                val invoice = buildInvoice(event.invoice, event.collectBusinessPart)
                viewModel.saveInvoice(invoice)
            }
            is InvoiceViewModel.UiEvent.DataSaved -> {
                // Status is announced on every save. The snackbar shows only when validation is
                // false.
                statusViewModel.notifyInvoiceStatusUpdated()
                if (!event.validation) {
                    // Without a view there is no snackbar anchor, so none is shown.
                    val root = view ?: return
                    CustomSnackbar
                        .createDefault(root, -1, message = getString(StringResources.changes_saved))
                        .show()
                }
            }
        }
    }

    // ── Listeners ─────────────────────────────────────────────────

    private fun bindLocationClick() {
        binding.invoiceLocation.setOnClickListener {
            viewModel.onLocationChooseClicked()
        }
    }

    private fun bindSubmitClick() {
        binding.submitButton.setOnClickListener {
            viewModel.onSaveInvoiceDataClicked()
        }
    }

    private fun bindBusinessToggle() {
        binding.typeSelector.setOnCheckedChangeListener { _, checkedId ->
            viewModel.onInvoiceTypeChanged(checkedId)
        }
    }

    // ── Form helpers ──────────────────────────────────────────────

    private fun bindTextWatchers() {
        binding.invoiceFirstName.addTextChangedListener(object : TextWatcher {
            // Typing into a field clears the error a FormError state put on its layout.
            override fun afterTextChanged(s: Editable?) { binding.firstNameLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.invoiceLastName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.lastNameLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.invoiceEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.emailLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.invoicePhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.phoneLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.invoiceLocation.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.locationLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.invoiceAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fewer than 5 characters shows the error and disables submit. "abcd" (4) disables
                // it and "abcde" (5) enables it. This runs on every edit and on every
                // populateForm.
                if (s.isNullOrEmpty() || s.length < 5) {
                    binding.addressLayout.error = getString(StringResources.multipay_invoice_address_error_too_short)
                    binding.submitButton.isEnabled = false
                } else {
                    binding.addressLayout.error = null
                    binding.submitButton.isEnabled = true
                }
            }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.invoiceCompanyName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.companyNameLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.invoiceVatNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.vatNoLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.invoiceRegistrationNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.registrationNoLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
    }

    /**
     * Maps field keys from form errors to layouts. "city_id" and "city" both mark the location
     * field. Unknown keys return null and their message is not shown.
     */
    private fun findInputLayout(fieldName: String): TextInputLayout? {
        return when (fieldName) {
            "first_name" -> binding.firstNameLayout
            "last_name" -> binding.lastNameLayout
            "email" -> binding.emailLayout
            "phone" -> binding.phoneLayout
            "city_id" -> binding.locationLayout
            "city" -> binding.locationLayout
            "address" -> binding.addressLayout
            "company_name" -> binding.companyNameLayout
            "nip" -> binding.vatNoLayout
            "regon" -> binding.registrationNoLayout
            else -> null
        }
    }

    /**
     * Adapters are rebuilt on every call. Each spinner is hidden when its option list is empty.
     */
    fun populateForm(invoice: Invoice) {
        binding.apply {
            invoiceFirstName.setText(invoice.firstName)
            invoiceLastName.setText(invoice.lastName)
            invoiceEmail.setText(invoice.email)
            invoicePhone.setText(invoice.phone)
            // With city "A" and district "B" this shows "A, B". Without a district it shows the
            // city alone.
            invoiceLocation.setText(
                if (invoice.district == null) invoice.city
                else "${invoice.city}, ${invoice.district}"
            )
            invoiceAddress.setText(invoice.address)

            invoice.companyName.apply {
                val options = metadata.options
                invoiceCompanyNamePrefix.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
                invoiceCompanyNamePrefix.adapter = ArrayAdapter(
                    invoiceCompanyNamePrefix.context,
                    android.R.layout.simple_spinner_item,
                    options
                ).apply { setDropDownViewResource(AppCompatR.layout.support_simple_spinner_dropdown_item) }
                // indexOf gives -1 when the stored prefix is null or not among the options.
                invoiceCompanyNamePrefix.setSelection(options.indexOf(prefix))
                invoiceCompanyName.setText(value)
            }

            invoice.vatNo.apply {
                val options = metadata.options
                invoiceVatNoPrefix.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
                invoiceVatNoPrefix.adapter = ArrayAdapter(
                    invoiceVatNoPrefix.context,
                    android.R.layout.simple_spinner_item,
                    options
                ).apply { setDropDownViewResource(AppCompatR.layout.support_simple_spinner_dropdown_item) }
                invoiceVatNoPrefix.setSelection(options.indexOf(prefix))
                invoiceVatNo.setText(value)
            }

            invoice.registrationNo.apply {
                val prefix1Options = metadata.prefix1Options
                val prefix2Options = metadata.prefix2Options
                val postfixOptions = metadata.postfixOptions

                invoiceRegistrationNoPrefix1.visibility = if (prefix1Options.isEmpty()) View.GONE else View.VISIBLE
                invoiceRegistrationNoPrefix2.visibility = if (prefix2Options.isEmpty()) View.GONE else View.VISIBLE
                invoiceRegistrationNoPostfix.visibility = if (postfixOptions.isEmpty()) View.GONE else View.VISIBLE

                invoiceRegistrationNoPrefix1.adapter = ArrayAdapter(
                    invoiceRegistrationNoPrefix1.context,
                    android.R.layout.simple_spinner_item,
                    prefix1Options
                ).apply { setDropDownViewResource(AppCompatR.layout.support_simple_spinner_dropdown_item) }
                // Each registration part has its own option list and visibility: prefix1, prefix2
                // and postfix.
                invoiceRegistrationNoPrefix1.setSelection(prefix1Options.indexOf(prefix1))

                invoiceRegistrationNoPrefix2.adapter = ArrayAdapter(
                    invoiceRegistrationNoPrefix2.context,
                    android.R.layout.simple_spinner_item,
                    prefix2Options
                ).apply { setDropDownViewResource(AppCompatR.layout.support_simple_spinner_dropdown_item) }
                invoiceRegistrationNoPrefix2.setSelection(prefix2Options.indexOf(prefix2))

                invoiceRegistrationNo.setText(value)

                invoiceRegistrationNoPostfix.adapter = ArrayAdapter(
                    invoiceRegistrationNoPostfix.context,
                    android.R.layout.simple_spinner_item,
                    postfixOptions
                ).apply { setDropDownViewResource(AppCompatR.layout.support_simple_spinner_dropdown_item) }
                invoiceRegistrationNoPostfix.setSelection(postfixOptions.indexOf(postfix))
            }
        }
    }

    /**
     * A cancelled picker, or a result without a "location" extra, is ignored and the current
     * location is kept.
     */
    private fun onLocationResult(it: ActivityResult) {
        val location = it.data?.let { intent ->
            IntentCompat.getParcelableExtra(intent, "location", Location::class.java)
        }
        if (location != null) {
            viewModel.onLocationSelected(location)
        }
    }

    /**
     * Overlays what is typed onto the invoice from the event. The location field is not read back,
     * so city data comes only from the passed invoice.
     */
    fun buildInvoice(invoice: Invoice, collectBusinessPart: Boolean): Invoice {
        val base = invoice.copy(
            firstName = binding.invoiceFirstName.text.toString(),
            lastName = binding.invoiceLastName.text.toString(),
            phone = binding.invoicePhone.text.toString(),
            email = binding.invoiceEmail.text.toString(),
            address = binding.invoiceAddress.text.toString(),
            cityId = invoice.cityId
        )

        // Hidden business fields are dropped: prefixes and values become null while metadata is
        // kept by copy. Text still in those inputs is discarded.
        if (!collectBusinessPart) {
            // Business part not collected — clear all business fields
            return base.copy(
                companyName = base.companyName.copy(prefix = null, value = null),
                vatNo = base.vatNo.copy(prefix = null, value = null),
                registrationNo = base.registrationNo.copy(
                    prefix1 = null, prefix2 = null, value = null, postfix = null
                )
            )
        }

        // Collect all business field values
        return base.copy(
            companyName = base.companyName.copy(
                prefix = binding.invoiceCompanyNamePrefix.selectedItem?.toString(),
                value = binding.invoiceCompanyName.text.toString()
            ),
            vatNo = base.vatNo.copy(
                prefix = binding.invoiceVatNoPrefix.selectedItem?.toString(),
                value = binding.invoiceVatNo.text.toString()
            ),
            registrationNo = base.registrationNo.copy(
                prefix1 = binding.invoiceRegistrationNoPrefix1.selectedItem?.toString(),
                prefix2 = binding.invoiceRegistrationNoPrefix2.selectedItem?.toString(),
                value = binding.invoiceRegistrationNo.text.toString(),
                postfix = binding.invoiceRegistrationNoPostfix.selectedItem?.toString()
            )
        )
    }
}
