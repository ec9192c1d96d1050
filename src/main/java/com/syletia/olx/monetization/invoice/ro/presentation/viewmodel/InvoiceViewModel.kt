/*
 * Drives an invoice form: it loads the invoice when created, turns it into a Success state with
 * type-specific labels and flags, and publishes that through uiState. One-off requests go out
 * through eventFlow. The screen answers each CollectData event by calling
 * onInvoiceDataCollectedForLocation or onInvoiceDataCollectedForSaving with the edited invoice.
 * currState keeps the latest Success and is the base every edit copies from, so handlers that read
 * it need a successful load first. Each save result either sends DataSaved and reloads, or becomes
 * one of several error states.
 */
package com.syletia.olx.monetization.invoice.ro.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.location.Location
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.invoice.ro.model.Invoice
import com.syletia.olx.monetization.invoice.ro.model.InvoiceType
import com.syletia.olx.monetization.invoice.ro.model.isPrivateOrVatRegistered
import com.syletia.olx.monetization.invoice.ro.usecase.GetInvoiceUseCase
import com.syletia.olx.monetization.invoice.ro.usecase.PutInvoiceUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.drawable.StringResources
import app.state.UiState

class InvoiceViewModel(
    private val getInvoiceUseCase: GetInvoiceUseCase,
    private val putInvoiceUseCase: PutInvoiceUseCase
) : ViewModel() {

    private val state = MutableStateFlow<State>(State.Uninitialized)
    val uiState = state.asStateFlow()

    /**
     * A Channel built with no capacity argument is a rendezvous channel, so send suspends until a
     * collector takes the event, and receiveAsFlow hands each event to only one collector.
     */
    private val channel = Channel<Event>()
    val eventFlow = channel.receiveAsFlow()

    /**
     * Holds the last Success, which uiState may no longer show while Loading, Saving or an error
     * is shown; reading it before the first successful load throws because the lateinit is unset.
     */
    private lateinit var currState: State.Success

    init {
        loadInvoiceData()
    }

    private fun loadInvoiceData() {
        state.value = State.Loading
        viewModelScope.launch {
            getInvoiceUseCase().onSuccess { invoice ->
                val isPrivateOrVatRegistered = invoice.isPrivateOrVatRegistered()
                currState = State.Success(
                    invoice,
                    addressTitle = if (invoice.type == InvoiceType.PRIVATE) StringResources.multipay_invoice_address_title else StringResources.multipay_invoice_office_address_title,
                    addressHint = if (invoice.type == InvoiceType.PRIVATE) StringResources.multipay_invoice_address_hint else StringResources.multipay_invoice_office_address_hint,
                    showBusinessPart = invoice.type == InvoiceType.BUSINESS,
                    isCtaEnabled = isPrivateOrVatRegistered,
                )
                state.value = currState
                if (!isPrivateOrVatRegistered) {
                    // When the invoice is neither private nor VAT registered, it is put straight
                    // back with validation set to true. On success this sends DataSaved(true) and
                    // reloads, and the reload runs this check again.
                    onInvoiceDataCollectedForSaving(invoice, validation = true)
                }

            }.onFailure { error ->
                when (error) {
                    is NetworkException.Http -> {
                        // On HTTP 404 no new state is set, so Loading stays in place; any other
                        // failure becomes Error.
                        if (error.code != 404) state.value = State.Error(error)
                    }

                    else -> state.value = State.Error(error)
                }

            }
        }
    }

    fun onLocationChooseClicked() {
        viewModelScope.launch {
            channel.send(
                Event.CollectDataForLocation(
                    currState.data.copy(),
                    collectBusinessPart = currState.data.type == InvoiceType.BUSINESS
                )
            )
        }
    }

    fun onLocationSelected(location: Location) {
        // Both city fields come from the chosen location, and the district name is cleared while
        // only its id is kept.
        val invoice = currState.data.copy(
            city = location.cityName,
            cityId = location.cityId.orEmpty(),
            district = null as String?,
            districtId = location.districtId,
        )
        currState = currState.copy(data = invoice)
        state.value = currState
    }

    fun onSaveInvoiceDataClicked() {
        // Shows Saving while the screen gathers the form fields; the screen's reply comes back
        // through onInvoiceDataCollectedForSaving.
        state.value = State.Saving
        viewModelScope.launch {
            channel.send(
                Event.CollectDataForSaving(
                    currState.data.copy(),
                    collectBusinessPart = currState.data.type == InvoiceType.BUSINESS
                )
            )
        }
    }

    fun onInvoiceDataCollectedForLocation(invoice: Invoice) {
        // Stores the user's unsaved edits so that onLocationSelected builds on them and not on the
        // older data.
        currState = currState.copy(data = invoice)
        viewModelScope.launch {
            channel.send(Event.GoToLocationSelection)
        }
    }

    fun onInvoiceDataCollectedForSaving(invoice: Invoice, validation: Boolean = false) {
        state.value = State.Saving
        viewModelScope.launch {
            when (val response = putInvoiceUseCase(invoice)) {
                is UiState.DataState, UiState.EmptyState -> {
                    channel.send(Event.DataSaved(validation))
                    loadInvoiceData()
                }

                is UiState.ErrorState -> when (response) {
                    is UiState.ErrorState.ExceptionErrorState -> {
                        state.value = State.Error(response.exception)
                    }

                    is UiState.ErrorState.MessageErrorState -> {
                        state.value = State.ErrorMessage(response.message)
                    }

                    is UiState.ErrorState.NetworkErrorState -> {
                        val error = response.error
                        val validationErrors = error.validationErrors

                        // Extract ANAF specific warning
                        val anafWarning = error.errors?.firstOrNull {
                            it.key == "anaf_webservice_unavailable"
                        }?.message

                        // Precedence: field errors win and carry the warning as their banner, then
                        // a warning on its own, then the error's general message. For example, no
                        // validation errors plus the ANAF entry gives WarningBanner with that
                        // message.
                        if (!validationErrors.isNullOrEmpty()) {
                            state.value = State.FormError(
                                validationErrors.mapNotNull {
                                    val field = it.field
                                    val title = it.code // toNetworkError keeps a field's title as its code
                                    if (field != null && title != null) field to title else null
                                }.toMap(),
                                bannerMessage = anafWarning
                            )
                        } else if (!anafWarning.isNullOrEmpty()) {
                            state.value = State.WarningBanner(anafWarning)
                        } else {
                            state.value = State.ErrorMessage(error.message)
                        }
                    }
                }
            }
        }
    }

    fun onInvoiceTypeChanged(type: Int) {
        // The Int goes through InvoiceType.fromResId, so callers pass the value it maps from, not
        // an InvoiceType.
        val invoiceType = InvoiceType.fromResId(type)
        val invoice = currState.data.copy(type = invoiceType)
        // isCtaEnabled is recomputed for the new type.
        currState = currState.copy(
            data = invoice,
            addressTitle = if (invoiceType == InvoiceType.PRIVATE) StringResources.multipay_invoice_address_title else StringResources.multipay_invoice_office_address_title,
            addressHint = if (invoiceType == InvoiceType.PRIVATE) StringResources.multipay_invoice_address_hint else StringResources.multipay_invoice_office_address_hint,
            showBusinessPart = invoiceType == InvoiceType.BUSINESS,
            isCtaEnabled = invoice.isPrivateOrVatRegistered(),
        )
        state.value = currState
    }

    /**
     * One-shot messages to the screen. The CollectData events carry a copy of the current invoice
     * and whether the business fields must be read too.
     */
    sealed class Event {
        data object GoToLocationSelection : Event()
        data class CollectDataForLocation(val invoice: Invoice, val collectBusinessPart: Boolean) :
            Event()

        data class DataSaved(val validation: Boolean) : Event()
        data class CollectDataForSaving(val invoice: Invoice, val collectBusinessPart: Boolean) :
            Event()
    }

    sealed class State {
        data object Uninitialized : State()
        /**
         * addressTitle and addressHint are StringResources ids. PRIVATE gets the plain address
         * strings and any other type gets the office ones. showBusinessPart is true only for
         * BUSINESS.
         */
        data class Success(
            val data: Invoice,
            val addressTitle: Int,
            val addressHint: Int,
            val showBusinessPart: Boolean,
            val isCtaEnabled: Boolean,
        ) :
            State()

        data object Loading : State()
        data object Saving : State()
        data class WarningBanner(val message: String) : State()
        data class Error(val error: Throwable) : State()
        data class ErrorMessage(val message: String?) : State()
        /**
         * formErrors maps a field name to the title taken from that field's error code, and
         * bannerMessage is the optional ANAF warning shown beside them.
         */
        data class FormError(
            val formErrors: Map<String, String>,
            val bannerMessage: String?
        ) : State()
    }

    private companion object

}
