/*
 * Immutable phone entry screen state, where code holds the plus-prefixed dial prefix and phone
 * holds the typed digits.
 */
package com.norravia.phoneverification.impl.enterphone

import com.norravia.phoneverification.impl.TextWrapper

internal data class EnterPhoneScreenState(
    val code: String = "",
    val phone: String = "",
    val error: TextWrapper? = null,
    val loading: Boolean = false
)
