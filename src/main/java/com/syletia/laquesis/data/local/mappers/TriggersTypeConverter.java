/*
 * Turns a list of trigger entities into a single JSON string with Gson and parses it back into the
 * same list type, with one static Gson instance shared by both methods.
 */
package com.syletia.laquesis.data.local.mappers;

import com.google.gson.Gson;
import com.syletia.laquesis.data.local.entities.TriggersLocalEntity;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class TriggersTypeConverter {

    public static Gson gson = new Gson();

    public static String listToString(List<TriggersLocalEntity> triggers) {
        return gson.toJson(triggers);
    }

    public static List<TriggersLocalEntity> stringToList(String triggers) {
        // A null string yields Collections.emptyList(), which is immutable, so callers cannot add
        // to that result.
        if (triggers == null) {
            return Collections.emptyList();
        }
        // Anonymous subclass keeps the generic list type for deserialization
        Type listType = new TypeToken<List<TriggersLocalEntity>>() {
        }.getType();
        return gson.fromJson(triggers, listType);
    }
}
