package com.norravia.listing.userads.compose

import com.norravia.listing.observed.isObservedAdsError
import errors.isSilentError

/** Whether an error gets the screen's message: not the saved ads' own errors, nor a cancelled call (as UserAdsScreen.2.kt's snackbar decides). */
internal fun shouldShowError(error: Throwable): Boolean = !isObservedAdsError(error) && !isSilentError(error)
