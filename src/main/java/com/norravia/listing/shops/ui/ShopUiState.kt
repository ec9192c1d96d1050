/*
 * Models the shop screen's outcome: either success, which carries the observed flag, or a failure
 * that is a login wall or a generic error wrapping an optional throwable.
 */
package com.norravia.listing.shops.ui

import com.norravia.listing.observed.isLimitError
import elvirio.isElviRioException

sealed class ShopUiState {
    data class Success(val isObserved: Boolean) : ShopUiState()
    sealed class Failure: ShopUiState() {
        data object LoginWall: Failure()
        data class Generic(
            val throwable: Throwable?
        ): ShopUiState() {
            /**
             * False for a null throwable; otherwise true when isLimitError or isElviRioException
             * holds for it.
             */
            val isLoginRequired: Boolean = (throwable != null &&
                    (throwable.isLimitError() || throwable.isElviRioException())
                    )
        }
    }
}
