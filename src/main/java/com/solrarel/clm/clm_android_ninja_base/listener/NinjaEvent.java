package com.solrarel.clm.clm_android_ninja_base.listener;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One tracked event: its name, session fields and parameters. toString() is the JSON body that
 * the Hydra streams send.
 */
public class NinjaEvent {

    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, Object> meta = new LinkedHashMap<>();

    public NinjaEvent() {
    }

    public NinjaEvent(String eventName, Map<String, Object> params) {
        setEventName(eventName);
        if (params != null) this.params.putAll(params);
    }

    /** The event's own parameters, as the caller gave them. */
    public Map<String, Object> getParams() {
        return params;
    }

    /** The parameters together with the event's name, type, session fields and time stamp. */
    public Map<String, Object> getAllParams() {
        Map<String, Object> all = new LinkedHashMap<>(meta);
        all.putAll(params);
        return all;
    }

    public void addPair(String key, Object value) {
        params.put(key, value);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public String getEventName() {
        Object name = meta.get("trackEvent");
        return name == null ? null : name.toString();
    }

    public void setEventName(String eventName) {
        meta.put("trackEvent", eventName);
    }

    public void setType(String type) {
        meta.put("eventType", type);
    }

    public void setSession(String session) {
        meta.put("session", session);
    }

    public void setSessionLong(String sessionLong) {
        meta.put("session_long", sessionLong);
    }

    public void setSessionCounter(Long counter) {
        meta.put("session_count", counter);
    }

    public void setSessionLongCounter(Long counter) {
        meta.put("session_long_count", counter);
    }

    public void setTimeStamp(String timeStamp) {
        meta.put("t", timeStamp);
    }

    @Override
    public String toString() {
        return new JSONObject(getAllParams()).toString();
    }
}
