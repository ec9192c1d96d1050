package com.norravia.consent

/** The error logged when applying the targeting consent to Ninja fails. */
class NinjaConsentError(message: String, cause: Throwable) : Exception(message, cause)
