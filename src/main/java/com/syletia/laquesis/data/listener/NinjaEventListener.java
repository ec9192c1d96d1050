/*
 * Receives each event that LaquesisTracker gets, as a name and a copied parameter map.
 */
package com.syletia.laquesis.data.listener;

import java.util.Map;

public interface NinjaEventListener {

    void onEventTrack(String eventName, Map<String, Object> eventValues);

}
