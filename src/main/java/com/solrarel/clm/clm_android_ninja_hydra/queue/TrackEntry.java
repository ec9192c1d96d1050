package com.solrarel.clm.clm_android_ninja_hydra.queue;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/** One queued track: its stream, whether it goes out at once (rt) and its JSON. */
public class TrackEntry {

    private final long id;
    private final String stream;
    private final boolean rt;
    private final String track;

    public TrackEntry(String stream, boolean rt, String track) {
        this(-1, stream, rt, track);
    }

    public TrackEntry(long id, String stream, boolean rt, String track) {
        this.id = id;
        this.stream = stream;
        this.rt = rt;
        this.track = track;
    }

    public long getId() {
        return id;
    }

    public String getStream() {
        return stream;
    }

    public boolean isRt() {
        return rt;
    }

    /** The track as JSON; a track that is not JSON is wrapped as {"raw": ...}. */
    public JSONObject getTrack() {
        try {
            return new JSONObject(track);
        } catch (JSONException e) {
            JSONObject raw = new JSONObject();
            try {
                raw.put("raw", track);
            } catch (JSONException ignored) {
            }
            return raw;
        }
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(TracksDBConstants.COLUMN_STREAM, stream);
        values.put(TracksDBConstants.COLUMN_RT, rt ? 1 : 0);
        values.put(TracksDBConstants.COLUMN_TRACK, track);
        return values;
    }
}
