package com.syletia.laquesis.domain.entities;

import java.util.List;

/**
 * When a survey is shown: on an event of this name, in this language, when one of the condition
 * sets (each set: all of its conditions) holds.
 */
public class Triggers implements java.io.Serializable {
    private final String eventName;
    private final String language;
    private final List<List<Conditions>> conditions;

    public Triggers(String eventName, String language, List<List<Conditions>> conditions) {
        this.eventName = eventName;
        this.language = language;
        this.conditions = conditions;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLanguage() {
        return language;
    }

    public List<List<Conditions>> getConditions() {
        return conditions;
    }
}
