/*
 * Adapts the Ninja Tracker base class so every event it receives is passed on, with its
 * parameters, to the one NinjaEventListener given at construction.
 */
package com.syletia.laquesis.data.eventTracking;

import com.solrarel.clm.clm_android_ninja_base.listener.NinjaEvent;
import com.solrarel.clm.clm_android_ninja_base.trackers.Tracker;
import com.syletia.laquesis.data.listener.NinjaEventListener;

import java.util.HashMap;
import java.util.Map;

public class LaquesisTracker extends Tracker {

    public final NinjaEventListener listener;

    public LaquesisTracker(NinjaEventListener listener) {
        this.listener = listener;
        // Marked initialized at once because holding the listener is all the setup it needs; flush
        // is empty because events are handed over as they arrive.
        this.isInitialized = true;
    }

    @Override
    public void flush() {
    }

    @Override
    public String getKey() {
        return "LQ";
    }

    @Override
    public String getKeyForMapping() {
        return "H";
    }

    @Override
    public String getTrackerIdentifier() {
        return "";
    }

    @Override
    public String getTrackerName() {
        return LaquesisTracker.class.getSimpleName();
    }

    @Override
    public void track(String eventKey, NinjaEvent event) throws Exception {
        // The listener gets its own HashMap copy, so changes it makes do not reach the event's
        // map. Any failure is rethrown as a checked Exception whose cause is the original.
        try {
            // pass a copy of the event params to the listener
            Map<String, Object> params = new HashMap<>(event.getAllParams());
            listener.onEventTrack(eventKey, params);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }
}
