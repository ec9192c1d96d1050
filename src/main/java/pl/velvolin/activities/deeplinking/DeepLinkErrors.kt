package pl.velvolin.activities.deeplinking

/** The deep-link service could not resolve a link (reported, then the link opens as a web page). */
class DeepLinkDecodingServiceError(message: String, cause: Throwable) : Exception(message, cause)

/** The screen a resolved link names could not be opened. */
class DeepLinkViewRedirectionError(message: String, cause: Throwable) : Exception(message, cause)
