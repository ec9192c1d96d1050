/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served by
 * Maven Central). There is no messaging backend here, so the token task fails: the app then has
 * no push token to bind, as on a device without Google services.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IllegalStateException("No messaging service in this build"));
    }
}
