/*
 * A Retrofit endpoint that POSTs a closed-question request body to a URL the caller passes on each
 * call.
 */
package messageapi

import com.norravia.chat.widgets.message.models.CustomSingleClosedQuestionRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface MessageApi {
    @POST
    suspend fun sendClosedQuestion(@Url url: String, @Body closedQuestionRequest: CustomSingleClosedQuestionRequest)
}
