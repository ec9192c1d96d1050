/*
 * Mutable record of one session state: the fixed long id plus the session id, both counters and
 * the expiry millis, in the same field order that UserIdentifiers parses and saves. Only
 * sessionLong is final; UserIdentifiers updates the other fields in place through the setters on
 * each event.
 */
package com.solrarel.clm.clm_android_ninja_hydra.client.util;

public class SessionValues {

    /**
     * Set once at construction, so a new long id needs a new SessionValues instance.
     */
    public final String sessionLong;
    public String session;
    public long sessionLongCounter;
    public long sessionCounter;
    /**
     * Absolute wall-clock millis, compared against TimeProvider's current time.
     */
    public long sessionExpiration;

    public SessionValues(String sessionLong, long sessionLongCounter, String session, long sessionCounter, long sessionExpiration) {
        this.sessionLong = sessionLong;
        this.sessionLongCounter = sessionLongCounter;
        this.session = session;
        this.sessionCounter = sessionCounter;
        this.sessionExpiration = sessionExpiration;
    }

    public String getSession() {
        return session;
    }

    public long getSessionCounter() {
        return sessionCounter;
    }

    public long getSessionExpiration() {
        return sessionExpiration;
    }

    public String getSessionLong() {
        return sessionLong;
    }

    public long getSessionLongCounter() {
        return sessionLongCounter;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSessionCounter(long sessionCounter) {
        this.sessionCounter = sessionCounter;
    }

    public void setSessionExpiration(long sessionExpiration) {
        this.sessionExpiration = sessionExpiration;
    }

    public void setSessionLongCounter(long sessionLongCounter) {
        this.sessionLongCounter = sessionLongCounter;
    }
}
