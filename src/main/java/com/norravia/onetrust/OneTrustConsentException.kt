package com.norravia.onetrust

/** A consent broadcast or SDK call that could not be handled; reported to the bug tracker. */
class OneTrustConsentException(message: String, cause: Throwable? = null) : Exception(message, cause)
