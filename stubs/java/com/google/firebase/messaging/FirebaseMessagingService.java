/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, which
 * Maven Central can't serve complete). Only the members the app and the Braze SDK call: the
 * service that the messaging SDK starts for each message and each new token. Here nothing
 * delivers messages; a test (or the start command) calls onMessageReceived as the SDK would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each message that reaches the app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the device's registration token changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
