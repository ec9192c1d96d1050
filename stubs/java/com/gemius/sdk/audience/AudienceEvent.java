/*
 * Stand-in for the Gemius audience-measurement SDK (com.gemius.sdk), which Maven Central doesn't
 * serve: only the members the app calls. Events are kept in memory and sent nowhere.
 */
package com.gemius.sdk.audience;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudienceEvent extends BaseEvent {
    /** Every event sent, oldest first. */
    public static final List<AudienceEvent> SENT = new CopyOnWriteArrayList<>();

    public AudienceEvent(Context context) {
        super(context);
    }

    public void sendEvent() {
        SENT.add(this);
    }
}
