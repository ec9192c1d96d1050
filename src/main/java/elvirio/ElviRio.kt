package elvirio

import com.norravia.listing.observed.search.ElviRioException

/**
 * True only for an ElviRioException whose limit is true; any other throwable gives false.
 */
fun Throwable.isElviRioException() = (this as? ElviRioException)?.limit == true
