/*
 * Stand-in for the Gemius audience-measurement SDK (com.gemius.sdk), which Maven Central doesn't
 * serve: only the members the app calls. Events are kept in memory and sent nowhere.
 */
package com.gemius.sdk.audience;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseEvent {
    public enum EventType {
        FULL_PAGEVIEW,
        PARTIAL_PAGEVIEW,
        ACTION
    }

    protected final Context context;
    protected String scriptIdentifier;
    protected EventType eventType;
    protected final Map<String, String> extraParameters = new LinkedHashMap<>();

    protected BaseEvent(Context context) {
        this.context = context;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }
}
