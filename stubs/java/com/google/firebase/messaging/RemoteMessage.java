/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served by
 * Maven Central): a received message's data payload and id, the members the app and the Braze
 * SDK call. Built from the data map, as the messaging SDK hands it over.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final String messageId;

    public RemoteMessage(Map<String, String> data, String messageId) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.messageId = messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }
}
