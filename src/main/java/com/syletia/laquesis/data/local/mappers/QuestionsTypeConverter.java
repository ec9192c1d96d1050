/*
 * Serialises lists of QuestionsLocalEntity to a JSON string and back, including each question's
 * options and property map.
 */
package com.syletia.laquesis.data.local.mappers;

import com.google.gson.Gson;
import com.syletia.laquesis.data.local.entities.QuestionsLocalEntity;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class QuestionsTypeConverter {

    public static Gson gson = new Gson();

    public static String listToString(List<QuestionsLocalEntity> list) {
        return gson.toJson(list);
    }

    public static List<QuestionsLocalEntity> stringToList(String data) {
        // Null input returns an immutable empty list instead of null.
        if (data == null) {
            return Collections.emptyList();
        }
        // The captured generic type makes Gson build QuestionsLocalEntity objects. Their untyped
        // property values still come back as Gson's default types, such as Double for numbers.
        Type listType = new TypeToken<List<QuestionsLocalEntity>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }
}
