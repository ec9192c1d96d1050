/*
 * Turns an HTTP error into a rating exception: 409 Conflict becomes AlreadySubmitted and 410
 * becomes Expired. Any other code rethrows the original HttpException instead of returning.
 */
package ratings.mapping

import com.norravia.velrafen.data.repository.exception.RatingExceptions
import retrofit2.HttpException
import java.net.HttpURLConnection

class RatingExceptionMapper {
    fun toException(httpException: HttpException): RatingExceptions {
        return when (httpException.code()) {
            HttpURLConnection.HTTP_CONFLICT -> RatingExceptions.AlreadySubmitted
            RM_RATING_EXPIRED_HTTP_CODE -> RatingExceptions.Expired
            else -> throw httpException
        }
    }
}

private const val RM_RATING_EXPIRED_HTTP_CODE = 410
