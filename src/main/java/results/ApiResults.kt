package results

import com.norravia.services.common.impl.domain.BookingStatus
import com.norravia.services.common.impl.domain.BookingStatusException

/** The failed results of the booking service's calls that are not a conflict. */
object ApiResults {
    fun <T> genericError(): Result<T> = Result.failure(BookingStatusException(BookingStatus.GENERIC_ERROR))

    fun <T> emptyBody(): Result<T> = Result.failure(BookingStatusException(BookingStatus.EMPTY_BODY))
}

/** A call that threw before an answer came. */
fun <T> unknownError(): Result<T> = Result.failure(BookingStatusException(BookingStatus.UNKNOWN_ERROR))
