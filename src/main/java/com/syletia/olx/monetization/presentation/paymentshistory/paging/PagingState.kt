package com.syletia.olx.monetization.presentation.paymentshistory.paging

/** Where loading the payments history stands: nothing yet, a page shown, or a failure. */
sealed class PagingState {
    object Initial : PagingState()

    object Content : PagingState()

    class Error(val exception: Throwable) : PagingState()
}
