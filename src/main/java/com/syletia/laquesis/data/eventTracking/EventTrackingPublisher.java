/*
 * Sends each tracking call to every subscribed TrackingListener, through one process-wide instance
 * obtained from getInstance. Listeners are kept in subscription order in a plain list that all
 * callers share.
 */
package com.syletia.laquesis.data.eventTracking;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventTrackingPublisher {

    public List<TrackingListener> listeners = new ArrayList<>();

    /**
     * Java initializes this holder class only when getInstance first touches it, so the instance
     * is created lazily and exactly once.
     */
    public static class LazyEventTrackingPublisher {
        public static final EventTrackingPublisher instance = new EventTrackingPublisher();
    }

    public static EventTrackingPublisher getInstance() {
        return LazyEventTrackingPublisher.instance;
    }

    /**
     * A listener subscribed twice is called twice. Subscribing or unsubscribing from inside
     * onTrack changes the list mid-loop, and the ArrayList iterator then throws
     * ConcurrentModificationException.
     */
    public void publishTracking(String eventName, Map<String, Object> params) {
        for (TrackingListener trackingListener: listeners) {
            trackingListener.onTrack(eventName, params);
        }
    }

    public void subscribeTrackingListener(TrackingListener listener) {
        listeners.add(listener);
    }

    public void unsubscribeAll() {
        listeners = new ArrayList<>();
    }

    public void unsubscribeTrackingListener(TrackingListener listener) {
        listeners.remove(listener);
    }

}
