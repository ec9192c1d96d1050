/*
 * Static converters used when trackers send and log. getValue turns any param into text, using
 * JSON for maps, collections and arrays. getErrorString captures a stack trace, and mapToString
 * and getEventPrettyPrint make readable log text. Null inputs give null, "" or "null", and JSON
 * failures on arrays and events fall back to plain text.
 */
package com.solrarel.clm.clm_android_ninja_base.utils;

import com.solrarel.clm.clm_android_ninja_base.listener.NinjaEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Map;

/** String forms of the values, events and errors that the trackers send and log. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The value as the trackers send it: collections and arrays as JSON arrays, maps as JSON objects. */
    public static String getValue(Object value) {
        if (value == null) return null;
        // Strings pass unchanged, so a string that already holds JSON is not quoted or encoded
        // again.
        if (value instanceof String) return (String) value;
        if (value instanceof Map) return new JSONObject((Map<?, ?>) value).toString();
        if (value instanceof Collection) return new JSONArray((Collection<?>) value).toString();
        // Arrays reach this only when they are not a Collection. For example, an int[] {1, 2}
        // becomes "[1,2]" rather than the identity text String.valueOf would give.
        if (value.getClass().isArray()) {
            try {
                return new JSONArray(value).toString();
            } catch (JSONException e) {
                return String.valueOf(value);
            }
        }
        return String.valueOf(value);
    }

    /** The throwable's class, message and stack trace. */
    public static String getErrorString(Throwable throwable) {
        // A null throwable yields "" rather than "null", and Logger.e passes that on as its log
        // message.
        if (throwable == null) return "";
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Keeps the map's own iteration order and uses each value's toString, e.g. "{a=1, b=x}" for
     * two entries. A null map gives "null" and an empty one gives "{}".
     */
    public static String mapToString(Map<String, ?> map) {
        if (map == null) return "null";
        StringBuilder builder = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (!first) builder.append(", ");
            builder.append(entry.getKey()).append('=').append(entry.getValue());
            first = false;
        }
        return builder.append('}').toString();
    }

    public static String getEventPrettyPrint(NinjaEvent event) {
        if (event == null) return "null";
        try {
            // Re-parses the event's toString as JSON and indents it by two spaces. An event whose
            // text is not a JSON object is returned as that text.
            return new JSONObject(event.toString()).toString(2);
        } catch (JSONException e) {
            return event.toString();
        }
    }
}
