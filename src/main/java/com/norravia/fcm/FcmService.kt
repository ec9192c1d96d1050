/*
 * Firebase messaging service that passes refreshed tokens to PushMessageHandler and routes each
 * incoming message. Braze gets the first chance to handle a message, and only messages it declines
 * are forwarded to PushMessageHandler.
 */
package com.norravia.fcm

import android.content.Context
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import messaging.PushMessageHandler

class FcmService : FirebaseMessagingService() {
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // Hand the new token over to the push handler
        PushMessageHandler.updateToken(this, newToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // handleBrazeRemoteMessage returns false for messages Braze does not claim, and only those
        // reach forwardMessage, so no message is handled by both.
        if (
            !BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
                context = application,
                remoteMessage = remoteMessage
            )
        ) {
            forwardMessage(this, remoteMessage)
        }
    }

    companion object {
        fun forwardMessage(context: Context, remoteMessage: RemoteMessage) {
            PushMessageHandler.handleMessage(
                context,
                remoteMessage.data.toMap(),
                remoteMessage.messageId
            )
        }
    }
}
