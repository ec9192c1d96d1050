/*
 * Collects the track strings of queued entries into a JSON array and renders them as one request
 * body under the key tracks. getString falls back to the text {} when building the JSON fails or
 * memory runs out.
 */
package com.solrarel.clm.clm_android_ninja_hydra.utils;

import com.solrarel.clm.clm_android_ninja_base.utils.Logger;
import com.solrarel.clm.clm_android_ninja_hydra.queue.TrackEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipleHydraRequestData {

    public final JSONArray tracks = new JSONArray();

    public void addTrack(TrackEntry trackEntry) {
        // Only getTrack's value is kept; each call appends in call order.
        tracks.put(trackEntry.getTrack());
    }

    public String getString() {
        JSONObject request = new JSONObject();

        try {
            request.put("tracks", tracks);
            return request.toString();
        } catch (JSONException jsonException) {
            Logger.e("Exception", jsonException.getMessage());
        } catch (OutOfMemoryError memoryError) {
            Logger.e("OutOfMemoryError", memoryError.getMessage());
        }
        return "{}";
    }
}
