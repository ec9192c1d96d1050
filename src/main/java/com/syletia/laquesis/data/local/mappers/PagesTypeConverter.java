/*
 * Serialises lists of PagesLocalEntity to JSON and back with a shared Gson instance. This carries
 * each page's nested questions and rules along with it.
 */
package com.syletia.laquesis.data.local.mappers;

import com.google.gson.Gson;
import com.syletia.laquesis.data.local.entities.PagesLocalEntity;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class PagesTypeConverter {

    public static Gson gson = new Gson();

    /**
     * Gson walks the whole graph here, so every nested question, option and rule is written inside
     * the page JSON.
     */
    public static String listToString(List<PagesLocalEntity> list) {
        return gson.toJson(list);
    }

    public static List<PagesLocalEntity> stringToList(String data) {
        // A missing value reads as an empty list, so a survey without stored pages shows zero
        // pages.
        if (data == null) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<PagesLocalEntity>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }
}
