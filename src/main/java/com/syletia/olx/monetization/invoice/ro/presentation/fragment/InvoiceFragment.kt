/*
 * Drives an invoice-details form from the states and one-off events that InvoiceViewModel emits.
 * States are rendered into the binding, and view clicks are forwarded to the view model. The view
 * model then asks for the current form contents through CollectDataForLocation or
 * CollectDataForSaving events, which buildInvoice answers by merging the views' text and spinner
 * picks into an Invoice. A location picked in a separate activity comes back through the result
 * launcher into onLocationSelected. Server field errors are mapped onto input layouts by field
 * name, and after a save the activity-scoped InvoiceStatusViewModel is notified.
 */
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
import com.norravia.design.components.OlxBanner as OlxBannerWithText
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.data.model.NetworkException
import app.invoice.binding.InvoiceFormBinding
import com.syletia.olx.monetization.invoice.ro.model.Invoice
import com.syletia.olx.monetization.invoice.ro.presentation.viewmodel.InvoiceStatusViewModel
import com.syletia.olx.monetization.invoice.ro.presentation.viewmodel.InvoiceViewModel
import com.syletia.olx.monetization.invoice.ro.presentation.viewmodel.toResId
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.common.showSnackBar
import resources.Layouts
import app.navigation.IntentFactory
import app.drawable.DrawableIds
import app.drawable.StringResources
import app.ui.CustomSnackbar

/**
 * The layout id passed to the base class is the layout that the binding below binds to.
 */
class InvoiceFragment : InvoiceRoFragmentBase(Layouts.invoice_fragment) {

    private val binding by viewBinding { InvoiceFormBinding.bind(it) }

    /**
     * Scoped to this fragment, so form state lives as long as the fragment; statusViewModel is
     * scoped to the host activity and is shared with any other fragment of that activity that
     * requests it.
     */
    private val viewModel: InvoiceViewModel by viewModels()
    private val statusViewModel: InvoiceStatusViewModel by activityViewModels()

    /**
     * Registered as a field initializer because activity result launchers must be registered while
     * the fragment is being initialized, not later on a click; results arrive in onLocationResult.
     */
    private val locationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLocationResult(result)
    }

    // ── Lifecycle ─────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Watchers are attached before any state is rendered, so the setText calls in populateForm
        // also run them; for the address field this recomputes the submit button's enabled state.
        bindTextWatchers()

        // Both flows are collected against viewLifecycleOwner rather than the fragment, so
        // collection is tied to the current view and its binding.
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.uiState) { state ->
            render(state)
        }

        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.eventFlow) { event ->
            onEvent(event)
        }
    }

    // ── Rendering ─────────────────────────────────────────────────

    private fun render(state: InvoiceViewModel.State) {
        when (state) {
            InvoiceViewModel.State.Loading -> {
                binding.loading.visibility = View.VISIBLE
                binding.contentContainer.visibility = View.GONE
            }
            is InvoiceViewModel.State.Success -> {
                // Listeners are set again on every Success render; each setter replaces the
                // previous listener, so clicks are not delivered twice.
                bindSubmitClick()
                bindLocationClick()
                // The type listener is attached before renderLoadedState calls check on
                // typeSelector, so that programmatic check can also reach onInvoiceTypeChanged.
                bindBusinessToggle()
                binding.loading.visibility = View.GONE
                binding.contentContainer.visibility = View.VISIBLE
                binding.warningBanner.visibility = View.GONE
                // The address watcher can override this value: populateForm sets the address text
                // right after, and an address shorter than five characters disables the button
                // again.
                binding.submitButton.isEnabled = state.isCtaEnabled
                renderLoadedState(state)
            }
            // Only the spinner is shown here; the content container keeps its visibility, so the
            // filled form stays on screen while saving.
            InvoiceViewModel.State.Saving -> {
                binding.loading.visibility = View.VISIBLE
            }
            is InvoiceViewModel.State.Error -> {
                binding.loading.visibility = View.GONE
                binding.warningBanner.visibility = View.GONE
                // An UnprocessableEntity network error is treated as a prompt to update the app;
                // every other error goes to the shared error display.
                if (state.error is NetworkException.UnprocessableEntity) {
                    showAppUpdateDialog()
                } else {
                    showError(state.error)
                }
            }
            is InvoiceViewModel.State.ErrorMessage -> {
                binding.loading.visibility = View.GONE
                binding.warningBanner.visibility = View.GONE
                // A null message falls back to the generic something-went-wrong string.
                showSnackBar(
                    state.message ?: getString(StringResources.something_went_wrong)
                )
            }
            is InvoiceViewModel.State.FormError -> {
                binding.loading.visibility = View.GONE
                binding.warningBanner.visibility = View.GONE
                // Every reported field whose name findInputLayout knows gets its error, and
                // unknown names are skipped; each match calls requestFocus, so focus ends on the
                // last matched field in map iteration order.
                for ((fieldName, message) in state.formErrors) {
                    findInputLayout(fieldName)?.apply {
                        error = message
                        requestFocus()
                    }
                }
                // The banner is shown only for a non-empty message, and it was hidden above, so a
                // form error without a banner message leaves no banner.
                if (!state.bannerMessage.isNullOrEmpty()) {
                    showWarningBanner(state.bannerMessage)
                }
            }
            is InvoiceViewModel.State.WarningBanner -> {
                // Unlike the error states, this leaves the content container as it is and only
                // adds the banner over the current form.
                binding.loading.visibility = View.GONE
                showWarningBanner(state.message)
            }
            else -> Unit
        }
    }

    /**
     * Makes the banner container visible and sets its content to a warning-variant banner with the
     * warning icon, wrapped by withOlxTheme.
     */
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

    private fun renderLoadedState(state: InvoiceViewModel.State.Success) {
        // Invoice type toggle
        binding.typeSelector.check(state.data.type.toResId())

        // Titles / hints — driven by ViewModel
        binding.addressTitle.setText(state.addressTitle)
        // The hint comes from the state, so it can differ with the invoice type the view model
        // reports.
        binding.address.setHint(state.addressHint)

        // Populate all form fields from state
        populateForm(state.data)

        // Business part visibility
        binding.businessGroup.visibility = if (state.showBusinessPart) View.VISIBLE else View.GONE
    }

    // ── Event handling ────────────────────────────────────────────

    private fun onEvent(event: InvoiceViewModel.Event) {
        when (event) {
            InvoiceViewModel.Event.GoToLocationSelection -> {
                // When the fragment is detached there is no context, and the request is dropped
                // without launching anything.
                val context = context ?: return
                // The chooser's answer is delivered to onLocationResult through the launcher
                // registered above.
                locationLauncher.launch(
                    IntentFactory.createLocationChooserIntent(
                        context,
                        "location.invoicingScope",
                        false, false, false
                    )
                )
            }
            is InvoiceViewModel.Event.CollectDataForLocation -> {
                // The typed values exist only in the views, so the view model asks for them here;
                // the invoice in the event supplies fields that are not read from the form, such
                // as cityId and the field metadata.
                val invoice = buildInvoice(event.invoice, event.collectBusinessPart)
                viewModel.onInvoiceDataCollectedForLocation(invoice)
            }
            is InvoiceViewModel.Event.CollectDataForSaving -> {
                val invoice = buildInvoice(event.invoice, event.collectBusinessPart)
                viewModel.onInvoiceDataCollectedForSaving(invoice)
            }
            is InvoiceViewModel.Event.DataSaved -> {
                // The shared status is notified on every DataSaved event; the confirmation
                // snackbar appears only when validation is false.
                statusViewModel.notifyInvoiceStatusUpdated()
                if (!event.validation) {
                    // Without a view the snackbar is skipped, but the status notification above
                    // has already happened.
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
        binding.location.setOnClickListener {
            // The click only reports intent; the view model answers with GoToLocationSelection or
            // CollectDataForLocation.
            viewModel.onLocationChooseClicked()
        }
    }

    private fun bindSubmitClick() {
        binding.submitButton.setOnClickListener {
            // Saving is two-step: the view model replies with CollectDataForSaving, and the data
            // goes back through onInvoiceDataCollectedForSaving.
            viewModel.onSaveInvoiceDataClicked()
        }
    }

    private fun bindBusinessToggle() {
        // The raw checked view id is passed on; the view model maps ids to invoice types, the
        // reverse of toResId used in renderLoadedState.
        binding.typeSelector.setOnCheckedChangeListener { _, checkedId ->
            viewModel.onInvoiceTypeChanged(checkedId)
        }
    }

    // ── Form helpers ──────────────────────────────────────────────

    private fun bindTextWatchers() {
        // Each watcher clears its own layout's error after any edit, so an error from a FormError
        // state disappears as soon as the user changes that field.
        binding.firstName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.firstNameLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.lastName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.lastNameLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.emailLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.phoneLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.location.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.locationLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.address.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The address is the only field checked locally: "abcd" (4 chars) shows the
                // too-short error and disables submit, while "abcde" (5 chars) clears the error
                // and enables submit.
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
        binding.companyName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.companyNameLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.vatNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.vatNoLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
        binding.registrationNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.registrationNoLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
        })
    }

    /**
     * Maps field names from FormError to layouts; "city_id" and "city" both point at the location
     * field, and any other name yields null, so that error is not shown on a field.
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
     * Writes an Invoice into the views, replacing whatever was typed; each spinner's adapter is
     * rebuilt from the invoice's metadata on every call.
     */
    fun populateForm(invoice: Invoice) {
        binding.apply {
            firstName.setText(invoice.firstName)
            lastName.setText(invoice.lastName)
            email.setText(invoice.email)
            phone.setText(invoice.phone)
            // With district null the text is just the city; otherwise both are joined, for example
            // city "Cluj" and district "Centru" give "Cluj, Centru".
            location.setText(
                if (invoice.district == null) invoice.city
                else "${invoice.city}, ${invoice.district}"
            )
            address.setText(invoice.address)

            invoice.companyName.apply {
                // The prefix spinner is hidden when the metadata offers no prefixes, but its
                // adapter is still set, with an empty list.
                val options = metadata.prefixes
                companyNamePrefix.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
                companyNamePrefix.adapter = ArrayAdapter(
                    companyNamePrefix.context,
                    android.R.layout.simple_spinner_item,
                    options
                ).apply { setDropDownViewResource(AppCompatR.layout.support_simple_spinner_dropdown_item) }
                // The selection index comes from matching the stored prefix against the options
                // list; indexOf gives -1 when the prefix is null or not in the list.
                companyNamePrefix.setSelection(options.indexOf(prefix))
                companyName.setText(value)
            }

            // Same pattern as the company name: one optional prefix spinner plus the text value.
            invoice.vatNo.apply {
                val options = metadata.prefixes
                vatNoPrefix.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
                vatNoPrefix.adapter = ArrayAdapter(
                    vatNoPrefix.context,
                    android.R.layout.simple_spinner_item,
                    options
                ).apply { setDropDownViewResource(AppCompatR.layout.support_simple_spinner_dropdown_item) }
                vatNoPrefix.setSelection(options.indexOf(prefix))
                vatNo.setText(value)
            }

            // The registration number has three independent option lists, and each of its three
            // spinners is shown only when its own list is non-empty.
            invoice.registrationNo.apply {
                val prefix1Options = metadata.prefixes1
                val prefix2Options = metadata.prefixes2
                val postfixOptions = metadata.postfixes

                registrationNoPrefix1.visibility = if (prefix1Options.isEmpty()) View.GONE else View.VISIBLE
                registrationNoPrefix2.visibility = if (prefix2Options.isEmpty()) View.GONE else View.VISIBLE
                registrationNoPostfix.visibility = if (postfixOptions.isEmpty()) View.GONE else View.VISIBLE

                registrationNoPrefix1.adapter = ArrayAdapter(
                    registrationNoPrefix1.context,
                    android.R.layout.simple_spinner_item,
                    prefix1Options
                ).apply { setDropDownViewResource(AppCompatR.layout.support_simple_spinner_dropdown_item) }
                registrationNoPrefix1.setSelection(prefix1Options.indexOf(prefix1))

                registrationNoPrefix2.adapter = ArrayAdapter(
                    registrationNoPrefix2.context,
                    android.R.layout.simple_spinner_item,
                    prefix2Options
                ).apply { setDropDownViewResource(AppCompatR.layout.support_simple_spinner_dropdown_item) }
                registrationNoPrefix2.setSelection(prefix2Options.indexOf(prefix2))

                // The text value sits between the two prefix spinners and the postfix spinner, and
                // is set like the other text fields.
                registrationNo.setText(value)

                registrationNoPostfix.adapter = ArrayAdapter(
                    registrationNoPostfix.context,
                    android.R.layout.simple_spinner_item,
                    postfixOptions
                ).apply { setDropDownViewResource(AppCompatR.layout.support_simple_spinner_dropdown_item) }
                registrationNoPostfix.setSelection(postfixOptions.indexOf(postfix))
            }
        }
    }

    /**
     * Only a result carrying a non-null Location under the "location" extra reaches the view
     * model; an empty result, or one without that extra, changes nothing.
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
     * Builds a copy of the given invoice with the current personal fields read from the views;
     * cityId is kept from the given invoice because the location text is never parsed back, and
     * the city arrives through onLocationSelected instead.
     */
    fun buildInvoice(invoice: Invoice, collectBusinessPart: Boolean): Invoice {
        val base = invoice.copy(
            firstName = binding.firstName.text.toString(),
            lastName = binding.lastName.text.toString(),
            phone = binding.phone.text.toString(),
            email = binding.email.text.toString(),
            address = binding.address.text.toString(),
            cityId = invoice.cityId
        )

        // When the business part is not collected, every business prefix, value and postfix is set
        // to null, and the metadata inside each field is kept by copy.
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
                prefix = binding.companyNamePrefix.selectedItem?.toString(),
                value = binding.companyName.text.toString()
            ),
            vatNo = base.vatNo.copy(
                prefix = binding.vatNoPrefix.selectedItem?.toString(),
                value = binding.vatNo.text.toString()
            ),
            registrationNo = base.registrationNo.copy(
                prefix1 = binding.registrationNoPrefix1.selectedItem?.toString(),
                prefix2 = binding.registrationNoPrefix2.selectedItem?.toString(),
                value = binding.registrationNo.text.toString(),
                postfix = binding.registrationNoPostfix.selectedItem?.toString()
            )
        )
    }
}
