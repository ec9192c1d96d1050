/*
 * One stored survey trigger: an event name, a language string and grouped conditions.
 * SurveyLocalEntity and SurveyIdEntity each hold lists of these.
 */
package com.syletia.laquesis.data.local.entities;

import java.util.List;

public class TriggersLocalEntity {

    private String eventName;
    private String language;
    /**
     * This is a list of condition groups, where each group is itself a list of
     * ConditionsLocalEntity. How the groups combine is decided by the code that evaluates them.
     */
    private List<List<ConditionsLocalEntity>> conditions;

    public TriggersLocalEntity(String eventName, String language, List<List<ConditionsLocalEntity>> conditions) {
        this.eventName = eventName;
        this.language = language;
        this.conditions = conditions;
    }

    public List<List<ConditionsLocalEntity>> getConditions() {
        return conditions;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLanguage() {
        return language;
    }

    public void setConditions(List<List<ConditionsLocalEntity>> conditions) {
        this.conditions = conditions;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
