/*
 * Holds the state of an invoice form screen. It fetches the invoice and the invoicing countries in
 * parallel, publishes the countries through countriesState and the outcome through uiState, and
 * copies the loaded invoice into invoice, invoiceType and selectedCountry. Saving goes through
 * sendInvoiceData; when the save succeeds it starts a new load, so a later Success carries reload
 * = true. A first load starts at construction, and the country lookups only find matches once a
 * load has published countries.
 */
package com.syletia.olx.monetization.invoice.pl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import country.Country
import dispatchers.AppCoroutineDispatchers
import state.RequestState
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.invoice.model.InvoicingCountries
import com.syletia.olx.monetization.invoice.pl.model.Invoice
import com.syletia.olx.monetization.invoice.pl.model.InvoiceType
import com.syletia.olx.monetization.invoice.pl.usecase.GetInvoiceUseCase
import com.syletia.olx.monetization.invoice.pl.usecase.GetInvoicingCountriesUseCase
import com.syletia.olx.monetization.invoice.pl.usecase.PutInvoiceUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class InvoiceViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val getInvoiceUseCase: GetInvoiceUseCase,
    private val putInvoiceUseCase: PutInvoiceUseCase,
    private val getInvoicingCountriesUseCase: GetInvoicingCountriesUseCase
) : ViewModel() {
    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState

    private val _countriesState = MutableStateFlow<InvoicingCountries?>(null)
    val countriesState: StateFlow<InvoicingCountries?> = _countriesState

    var pendingReload: Boolean = false
    /**
     * Replaced only by a successful load or by setCheckboxState, which stores a modified copy.
     */
    var invoice: Invoice = Invoice()
        private set
    var invoiceType: InvoiceType? = null
    var selectedCountry: Country? = null

    init {
        loadInvoicingData(false)
    }

    fun findCountry(code : String?): Country? {
        // Falls back to the default country when no code is given
        val countryCode = if (code.isNullOrEmpty()) countriesState.value?.defaultCountryCode else code
        // Gives null both before any countries are published and when no country has that code.
        return countriesState.value?.countries?.find { it.code == countryCode }
    }

    fun indexOfCountry(code : String?): Int {
        val countryCode = if (code.isNullOrEmpty()) countriesState.value?.defaultCountryCode else code
        // The 0 fallback applies only when no countries are published; a loaded list without the
        // code gives -1 from indexOfFirst.
        return countriesState.value?.countries?.indexOfFirst { it.code == countryCode } ?: 0
    }

    fun loadInvoicingData(reload: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            // Resetting to Idle first keeps an earlier Success or Error from standing while the
            // new requests run.
            _uiState.emit(UiState.Idle)

            // Both async blocks start before either await, so the two requests run at the same
            // time and are both finished before any result is inspected.
            val countries = async { getInvoicingCountriesUseCase() }
            val invoice = async { getInvoiceUseCase() }
            val countriesResult = countries.await()
            val invoiceResult = invoice.await()

            if (countriesResult.isFailure || invoiceResult.isFailure) {
                // At least one result failed, so the list is never empty; when both failed, the
                // countries exception is the one reported.
                val exception = listOfNotNull(
                    countriesResult.exceptionOrNull(),
                    invoiceResult.exceptionOrNull()
                ).first()

                // An HTTP 404 is not reported as an error
                if (exception !is NetworkException.Http || exception.code != 404) {
                    _uiState.emit(UiState.Error(exception))
                    return@launch
                }
                // After a countries 404, countries and invoice keep their previous values and the
                // state stays Idle. After an invoice-only 404 the countries are still published.
                if (countriesResult.isFailure) {
                    return@launch
                }
            }

            val countriesList = countriesResult.getOrNull()
            _countriesState.emit(countriesList)
            // After an invoice 404 this receives null and leaves the previous invoice and
            // selection unchanged.
            updateFromInvoice(invoiceResult.getOrNull())
            _uiState.emit(UiState.Success(reload))
        }
    }

    fun sendInvoiceData(invoice: Invoice) {
        viewModelScope.launch(dispatchers.io) {
            when (val state = putInvoiceUseCase(invoice)) {
                is RequestState.DataState -> {
                    // Data and empty responses are both treated as a successful save and trigger a
                    // full reload.
                    loadInvoicingData(true)
                }

                RequestState.EmptyState -> {
                    loadInvoicingData(true)
                }

                is RequestState.ErrorState.NetworkErrorState -> {
                    if (state.error.validation.isNullOrEmpty()) {
                        _uiState.emit(UiState.ErrorMessage(state.error.title))
                    } else {
                        // Entries missing a field or a title are dropped, and toMap keeps the last
                        // title for a repeated field, so (email, A), (email, B), (null, C) gives
                        // {email=B}. If every entry is dropped, an empty FormError is emitted.
                        val errors = state.error.validation!!
                            .mapNotNull { validation ->
                                val field = validation.field ?: return@mapNotNull null
                                val message = validation.title ?: return@mapNotNull null
                                field to message
                            }
                            .toMap()
                        _uiState.emit(UiState.FormError(errors))
                    }
                }

                is RequestState.ErrorState.ExceptionErrorState -> {
                    _uiState.emit(UiState.Error(state.exception))
                }

                is RequestState.ErrorState.MessageErrorState -> {
                    _uiState.emit(UiState.ErrorMessage(state.message))
                }
            }
        }
    }

    /**
     * The checkbox lives only on the local copy until that invoice is passed to sendInvoiceData; a
     * reload replaces it with the fetched invoice.
     */
    fun getCheckboxState(): Boolean = invoice.checkboxState

    fun setCheckboxState(checked: Boolean) {
        invoice = invoice.copy(checkboxState = checked)
    }

    private fun updateFromInvoice(invoice: Invoice?) {
        invoice?.let {
            invoiceType = it.type
            // Runs after the new countries are emitted, so the lookup uses the fresh list; an
            // empty country code selects the default country.
            selectedCountry = findCountry(it.countryCode)
            this.invoice = it
        }
    }

    sealed class UiState {
        data class Error(val error: Throwable) : UiState()
        data class ErrorMessage(val message: String?) : UiState()
        data class FormError(val formErrors: Map<String, String>) : UiState()
        object Idle : UiState()
        data class Success(val reload: Boolean) : UiState()
    }
}
