/*
 * Routes analytics events to one of three background senders (event, error or survey), chosen by
 * stream type. The constructor builds all three with one shared cookie source and keeps only those
 * whose isValid check passes, so a missing sender silently drops its stream. Callers pass either a
 * prebuilt NinjaEvent or a property map. Map-based EVENT tracking goes through getFullEvent, which
 * advances the shared UserIdentifiers session counters, while error and survey payloads are built
 * without touching them. start and stop act on every present sender once, guarded by the started
 * flag.
 */
package com.solrarel.clm.clm_android_ninja_hydra.client;

import com.solrarel.clm.clm_android_ninja_base.listener.NinjaEvent;
import com.solrarel.clm.clm_android_ninja_base.utils.Logger;
import com.solrarel.clm.clm_android_ninja_base.utils.StringUtils;
import com.solrarel.clm.clm_android_ninja_hydra.client.util.Providers;
import com.solrarel.clm.clm_android_ninja_hydra.client.util.TimeProvider;
import com.solrarel.clm.clm_android_ninja_hydra.config.HydraConfig;
import com.solrarel.clm.clm_android_ninja_hydra.config.StreamType;
import com.solrarel.clm.clm_android_ninja_hydra.cookies.WebViewCookies;
import com.solrarel.clm.clm_android_ninja_hydra.queue.BaseAsyncThread;
import com.solrarel.clm.clm_android_ninja_hydra.queue.HydraAsyncErrorThread;
import com.solrarel.clm.clm_android_ninja_hydra.queue.HydraAsyncEventThread;
import com.solrarel.clm.clm_android_ninja_hydra.queue.HydraAsyncSurveyThread;

import java.util.Map;

public class HydraClient {

    public final TimeProvider timeProvider;
    /**
     * Process-wide singleton, so every client reads and advances the same session state.
     */
    public final UserIdentifiers userIdentifiers;

    /**
     * Each sender is null when its isValid check failed in the constructor, and every caller
     * null-checks before use.
     */
    public HydraAsyncEventThread eventThread;
    public HydraAsyncErrorThread errorThread;
    public HydraAsyncSurveyThread surveyThread;

    /**
     * Guards start and stop so repeated calls do nothing; it is set only after all present senders
     * have been started.
     */
    public boolean started;

    public HydraClient(HydraConfig hydraConfig) {
        timeProvider = Providers.getTimeProvider();
        userIdentifiers = UserIdentifiers.getInstance();

        // One cookie source, bound to the environment URL, is shared by all three senders.
        WebViewCookies webViewCookies = new WebViewCookies(hydraConfig.getContext(), hydraConfig.getEnvironment().getUrl());

        this.started = false;

        this.errorThread = new HydraAsyncErrorThread(hydraConfig, webViewCookies);
        if (!errorThread.isValid()) {
            this.errorThread = null;
        }

        this.eventThread = new HydraAsyncEventThread(hydraConfig, webViewCookies);
        if (!eventThread.isValid()) {
            this.eventThread = null;
        }

        this.surveyThread = new HydraAsyncSurveyThread(hydraConfig, webViewCookies);
        if (!surveyThread.isValid()) {
            this.surveyThread = null;
        }
    }

    /**
     * Picks the sender for the stream, logs a readable form of the event with the sender's stream
     * name, then hands over the event's string form. It returns without effect when the stream has
     * no sender. A null streamType throws NullPointerException from the switch.
     */
    public final void dispatchEvent(StreamType streamType, String originEventName, NinjaEvent eventToTrack, boolean isInstant) {
        BaseAsyncThread asyncThread;
        String outputLogTag;

        switch (streamType) {
            case EVENT:
                asyncThread = eventThread;
                outputLogTag = "DEBUG_NINJA_LOGS-EVENT-HYDRA";
                break;
            case ERROR:
                asyncThread = errorThread;
                outputLogTag = "DEBUG_NINJA_LOGS-ERROR-HYDRA";
                break;
            case SURVEY:
                asyncThread = surveyThread;
                outputLogTag = "DEBUG_NINJA_LOGS-SURVEY-HYDRA";
                break;
            // Reached only for stream types other than the three handled here.
            default:
                return;
        }

        if (asyncThread == null)
            return;

        Logger.i(outputLogTag, StringUtils.getEventPrettyPrint(eventToTrack)
            + " -> streamName="
            + asyncThread.getStreamName());

        // originEventName travels alongside the serialized event, and isInstant is passed through
        // unchanged for the sender to interpret.
        asyncThread.track(originEventName, eventToTrack.toString(), isInstant);
    }

    /**
     * Accepts only the EVENT stream. ERROR and SURVEY are ignored here, so their payloads never go
     * through getFullEvent and never advance the session counters.
     */
    public final void enqueueEvent(StreamType streamType, String eventType, String eventName, Map<String, Object> pairs, boolean isInstant) {
        if (streamType == StreamType.ERROR || streamType == StreamType.SURVEY)
            return;

        dispatchEvent(streamType, eventName, getFullEvent(eventType, eventName, pairs), isInstant);
    }

    /**
     * Counterpart to enqueueEvent for ERROR and SURVEY. It builds a lighter event with no type or
     * counters and always dispatches with isInstant false.
     */
    public final void enqueueNonEventStream(StreamType streamType, String eventName, Map<String, Object> pairs) {
        if (streamType == StreamType.EVENT)
            return;

        dispatchEvent(streamType, eventName, buildNinjaEvent(eventName, pairs), false);
    }

    /**
     * Builds an event that carries the current session ids but no counters or type. It does not
     * call onEventOccurred, so session state is left unchanged.
     */
    public final NinjaEvent buildNinjaEvent(String eventName, Map<String, Object> pairs) {
        NinjaEvent ninjaEvent = new NinjaEvent();

        // Time is captured before the pairs are resolved, so slow value resolution does not shift
        // the stamp.
        long now = timeProvider.getCurrentTimeInMillis();

        ninjaEvent.setSessionLong(this.userIdentifiers.getSessionLong());
        ninjaEvent.setSession(this.userIdentifiers.getSession());
        ninjaEvent.setEventName(eventName);

        // Entries with a null key or value are skipped. A value that fails to convert is logged
        // and dropped while the remaining entries continue. A null map throws NullPointerException
        // here.
        for (Map.Entry<String, Object> entry : pairs.entrySet()) {
            try {
                if (entry.getKey() != null && entry.getValue() != null)
                    ninjaEvent.addPair(entry.getKey(), StringUtils.getValue(entry.getValue()));
            } catch (Exception ex) {
                Logger.e("NinjaInternalEvent", "Resolving " + entry.getKey(), ex);
            }
        }

        // Stored as decimal millis text; for example, 1700000000123 becomes "1700000000123".
        ninjaEvent.setTimeStamp(now + "");

        return ninjaEvent;
    }

    /**
     * Asks each present sender to flush; senders dropped in the constructor are skipped.
     */
    public void flush() {
        if (this.eventThread != null) {
            this.eventThread.flush();
        }

        if (this.errorThread != null) {
            this.errorThread.flush();
        }

        if (this.surveyThread != null) {
            this.surveyThread.flush();
        }
    }

    /**
     * onEventOccurred must run before the session values are read, so the event carries the
     * refreshed session id and the incremented counters. Reordering would stamp the previous
     * values.
     */
    public NinjaEvent getFullEvent(String eventType, String eventName, Map<String, Object> pairs) {
        NinjaEvent ninjaEvent = new NinjaEvent();

        long now = this.timeProvider.getCurrentTimeInMillis();

        this.userIdentifiers.onEventOccurred();

        ninjaEvent.setSessionLong(this.userIdentifiers.getSessionLong());
        ninjaEvent.setSession(this.userIdentifiers.getSession());
        ninjaEvent.setSessionLongCounter(this.userIdentifiers.getSessionLongCounter());
        ninjaEvent.setSessionCounter(this.userIdentifiers.getSessionCounter());
        ninjaEvent.setType(eventType);
        ninjaEvent.setEventName(eventName);

        for (Map.Entry<String, Object> entry : pairs.entrySet()) {
            try {
                if (entry.getKey() != null && entry.getValue() != null)
                    ninjaEvent.addPair(entry.getKey(), StringUtils.getValue(entry.getValue()));
            } catch (Exception ex) {
                Logger.e("NinjaFullEvent", "Resolving " + entry.getKey(), ex);
            }
        }

        ninjaEvent.setTimeStamp(now + "");

        return ninjaEvent;
    }

    public HydraAsyncEventThread getHydraEvents() {
        return this.eventThread;
    }

    public String getSessionLong() {
        return this.userIdentifiers.getSessionLong();
    }

    public boolean getStarted() {
        return started;
    }

    /**
     * Starts each present sender once; a second call while already started returns immediately.
     */
    public void start() {
        if (this.started) {
            return;
        }

        if (this.eventThread != null) {
            this.eventThread.start();
        }

        if (this.errorThread != null) {
            this.errorThread.start();
        }

        if (this.surveyThread != null) {
            this.surveyThread.start();
        }

        this.started = true;
    }

    /**
     * Shuts each present sender down and clears started, so a later start calls start again on the
     * same sender objects.
     */
    public void stop() {
        if (!this.started) {
            return;
        }

        if (this.eventThread != null) {
            this.eventThread.shutdown();
        }

        if (this.errorThread != null) {
            this.errorThread.shutdown();
        }

        if (this.surveyThread != null) {
            this.surveyThread.shutdown();
        }

        this.started = false;
    }

    /**
     * The property map is converted without session counters and sent non-instant on the error
     * stream.
     */
    public void trackError(String eventName, Map<String, Object> properties) {
        enqueueNonEventStream(StreamType.ERROR, eventName, properties);
    }

    /**
     * Sends a caller-built event as is; unlike the map overloads, this does not advance the
     * session counters.
     */
    public void trackEvent(String eventName, NinjaEvent event) {
        this.dispatchEvent(StreamType.EVENT, eventName, event, false);
    }

    public void trackEvent(String eventName, NinjaEvent event, boolean isInstant) {
        this.dispatchEvent(StreamType.EVENT, eventName, event, isInstant);
    }


    /**
     * Defaults isInstant to false.
     */
    public void trackEvent(String eventType, String eventName, Map<String, Object> properties) {
        trackEvent(eventType, eventName, properties, false);
    }

    public void trackEvent(String eventType, String eventName, Map<String, Object> properties, boolean isInstant) {
        enqueueEvent(StreamType.EVENT, eventType, eventName, properties, isInstant);
    }

    public void trackSurvey(String eventName, Map<String, Object> properties) {
        enqueueNonEventStream(StreamType.SURVEY, eventName, properties);
    }
}
