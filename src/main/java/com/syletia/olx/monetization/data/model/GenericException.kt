package com.syletia.olx.monetization.data.model

/** Any failure of a monetization request that is neither an HTTP nor a connection error. */
class GenericException(cause: Throwable) : Exception(cause.message, cause)
