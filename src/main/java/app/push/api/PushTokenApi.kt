package app.push.api

import com.norravia.fcm.push.bindtoken.BindTokenRequest
import hj0.a_2
import hj0.o_2

/**
 * Endpoint for binding this device's FCM push token to the current user.
 */
interface PushTokenApi {

    @o_2("users/me/push-tokens/fcm")
    suspend fun registerFcmToken(@a_2 request: BindTokenRequest)
}
