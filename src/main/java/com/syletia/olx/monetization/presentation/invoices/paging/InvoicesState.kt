package com.syletia.olx.monetization.presentation.invoices.paging

/** Where loading the invoices list stands: the screen shows a loader, the list or an error. */
sealed class InvoicesState {
    object Initial : InvoicesState()

    object Loading : InvoicesState()

    object Success : InvoicesState()

    class Error(val error: Throwable) : InvoicesState()
}
