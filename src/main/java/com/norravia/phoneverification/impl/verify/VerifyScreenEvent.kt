package com.norravia.phoneverification.impl.verify

/** Where the verify screen goes next, sent once by VerifyViewModel. */
internal enum class VerifyScreenEvent {
    ENTER_DIFFERENT_NUMBER,
    TO_SUCCESS_SCREEN,
    CLOSE,
}
