package errormodel

import pl.norravia.android.net.BaseError

/**
 * A failed load of a list of ads, as the list screens show it (written from SearchResultFragment
 * and its error view): the text to show, taken from the service's error or its exception.
 */
class ListingError(val error: BaseError) {
    val message: String?
        get() = error.detail ?: error.title ?: error.exception?.message
}
