/*
 * A snapshot of the verification screen that the view model replaces through copy. A null error
 * means no error is shown.
 */
package com.norravia.phoneverification.impl.verify

import com.norravia.phoneverification.impl.TextWrapper

internal data class VerifyScreenState(
    val verificationCode: String = "",
    val countryCode: String = "",
    val phone: String = "",
    val error: TextWrapper? = null,
    val recentlySentCode: Boolean = false,
    val loading: Boolean = false,
)
