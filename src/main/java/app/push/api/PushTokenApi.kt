/*
 * Declares the Retrofit endpoint that posts an FCM token for the current user.
 */
package app.push.api

import com.norravia.fcm.push.bindtoken.BindTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface PushTokenApi {

    @POST("users/me/push-tokens/fcm")
    suspend fun registerFcmToken(@Body request: BindTokenRequest)
}
