/*
 * Keeps the process-wide session identity used to stamp events: a long-lived id that never changes
 * once loaded, and a shorter session id that is replaced after ten minutes without events. State
 * is loaded from preferences on first use, or created and saved if nothing valid is stored. Each
 * onEventOccurred call advances the counters, slides the expiry forward and saves again. The saved
 * text and the parse pattern use the same five dash-separated fields, so a saved value round-trips
 * through loadSavedSession.
 */
package com.solrarel.clm.clm_android_ninja_hydra.client;

import android.text.TextUtils;

import com.solrarel.clm.clm_android_ninja_base.preferences.PreferencesManager;
import com.solrarel.clm.clm_android_ninja_hydra.client.util.Providers;
import com.solrarel.clm.clm_android_ninja_hydra.client.util.SessionHashProvider;
import com.solrarel.clm.clm_android_ninja_hydra.client.util.SessionValues;
import com.solrarel.clm.clm_android_ninja_hydra.client.util.TimeProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserIdentifiers {

    /**
     * Groups in order are long id, long counter, session id, session counter and expiry millis.
     * Ids must be lowercase alphanumeric, and any trailing dash suffix is ignored. For example,
     * "18bx1f-2-18cx2a-5-600000" gives counters 2 and 5 and expiry 600000.
     */
    public static final Pattern sessionCookiePattern = Pattern.compile("([a-z0-9]+)-([0-9]+)-([a-z0-9]+)-([0-9]+)-([0-9]+)(-.*)?");

    public static UserIdentifiers instance;

    public final TimeProvider timeProvider;
    public final SessionValues sessionValues;
    public final SessionHashProvider sessionHashProvider;

    /**
     * Notified only when onEventOccurred replaces the session id, not on counter increments.
     */
    public SessionRefreshedListener sessionChangeListener;

    private UserIdentifiers() {
        this.timeProvider = Providers.getTimeProvider();
        this.sessionHashProvider = Providers.getSessionHashProvider();
        this.sessionValues = initSession();
    }

    /**
     * Lazily creates the single instance; the first call reads or writes preferences through
     * initSession.
     */
    public static UserIdentifiers getInstance() {
        if (instance == null) {
            instance = new UserIdentifiers();
        }

        return instance;
    }

    /**
     * Returns null when nothing is stored or the text does not match the pattern. A digit run too
     * large for a long makes parseLong throw NumberFormatException, which is not caught here.
     */
    public final SessionValues loadSavedSession() {
        SessionValues result = null;

        String savedSession = PreferencesManager.getSessionValue();

        if (savedSession != null && !TextUtils.isEmpty(savedSession)) {
            Matcher matcher = sessionCookiePattern.matcher(savedSession);

            if (matcher.matches()) {
                result = new SessionValues(
                        matcher.group(1),
                        Long.parseLong(matcher.group(2)),
                        matcher.group(3),
                        Long.parseLong(matcher.group(4)),
                        Long.parseLong(matcher.group(5))
                );
            }
        }

        return result;
    }

    /**
     * A new session starts with the session id equal to the long id, long counter 1 and session
     * counter 0, so the first event yields counter 1. Expiry is set ten minutes (600000 ms) after
     * now.
     */
    public final SessionValues createNewSession(long now) {
        String newSessionLong = this.sessionHashProvider.getSessionLongHash();

        return new SessionValues(
                newSessionLong,
                1L,
                newSessionLong,
                0L,
                now + 600000L);
    }

    public final void saveSession(SessionValues sessionValues) {
        PreferencesManager.saveCookie(
                sessionValues.getSessionLong()
                        + "-"
                        + sessionValues.getSessionLongCounter()
                        + "-"
                        + sessionValues.getSession()
                        + "-"
                        + sessionValues.getSessionCounter()
                        + "-"
                        + sessionValues.getSessionExpiration());
    }

    /**
     * A stored session is reused as loaded, even if its expiry is already past; onEventOccurred
     * handles that expiry on the next event.
     */
    public final SessionValues initSession() {
        long now = this.timeProvider.getCurrentTimeInMillis();

        SessionValues resultSession = loadSavedSession();

        if (resultSession == null) {
            resultSession = createNewSession(now);

            saveSession(resultSession);
        }

        return resultSession;
    }

    public String getSession() {
        return this.sessionValues.getSession();
    }

    public Long getSessionCounter() {
        return this.sessionValues.getSessionCounter();
    }

    public String getSessionLong() {
        return this.sessionValues.getSessionLong();
    }

    public Long getSessionLongCounter() {
        return this.sessionValues.getSessionLongCounter();
    }

    /**
     * Within the window (expiry strictly greater than now), only the session counter rises. At or
     * after expiry, the long counter rises, a new session id is drawn and the counter restarts at
     * 1. Either way, expiry slides to now plus 600000 and the state is saved before the listener
     * runs. Example: with expiry 1000, an event at 1000 counts as expired, while an event at 999
     * bumps the counter and sets expiry to 600999.
     */
    public void onEventOccurred() {
        long now = this.timeProvider.getCurrentTimeInMillis();

        boolean sessionRefreshed;
        if (this.sessionValues.getSessionExpiration() > now) {

            this.sessionValues.setSessionCounter(this.sessionValues.getSessionCounter() + 1);

            sessionRefreshed = false;
        } else {
            this.sessionValues.setSessionLongCounter(this.sessionValues.getSessionLongCounter() + 1);
            this.sessionValues.setSession(this.sessionHashProvider.getSessionHash());
            this.sessionValues.setSessionCounter(1L);

            sessionRefreshed = true;
        }

        this.sessionValues.setSessionExpiration(now + 600000L);
        saveSession(this.sessionValues);

        if (sessionRefreshed && this.sessionChangeListener != null) {
            this.sessionChangeListener.ninjaSessionRefreshed();
        }
    }

    public void setSessionChangeListener(SessionRefreshedListener sessionChangeListener) {
        this.sessionChangeListener = sessionChangeListener;
    }
}
