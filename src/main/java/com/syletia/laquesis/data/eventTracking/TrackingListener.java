/*
 * Callback that EventTrackingPublisher invokes once per published event, with its name and
 * attributes.
 */
package com.syletia.laquesis.data.eventTracking;

import java.util.Map;

public interface TrackingListener {

    void onTrack(String eventName, Map<String, Object> attributes);

}
