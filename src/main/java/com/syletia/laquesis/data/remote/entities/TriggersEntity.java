/*
 * One survey trigger: an event name, a language string and conditions, read from "event_name",
 * "language" and "conditions". Conditions are nested: the outer list holds items that are each a
 * list of ConditionsEntity, so the JSON value must be an array of arrays.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TriggersEntity {
    @SerializedName("event_name")
    private String eventName;

    @SerializedName("language")
    private String language;

    @SerializedName("conditions")
    private List<List<ConditionsEntity>> conditions;

    public List<List<ConditionsEntity>> getConditions() {
        return conditions;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLanguage() {
        return language;
    }

    public void setConditions(List<List<ConditionsEntity>> conditions) {
        this.conditions = conditions;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "TriggersEntity{event_name = '" + eventName + '\'' + ",language = '" + language + '\'' + ",conditions = '" + conditions + '\'' + "}";
    }
}
