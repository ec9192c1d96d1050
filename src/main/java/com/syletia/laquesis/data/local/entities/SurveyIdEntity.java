/*
 * Stored record that pairs a survey id with a time string and that survey's triggers. Id and time
 * have setters, but triggers can only be set through the constructor.
 */
package com.syletia.laquesis.data.local.entities;

import java.util.List;

public class SurveyIdEntity {

    private String id;
    private String time;
    private List<TriggersLocalEntity> triggers;

    public SurveyIdEntity(String id, String time, List<TriggersLocalEntity> triggers) {
        this.id = id;
        this.time = time;
        this.triggers = triggers;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public List<TriggersLocalEntity> getTriggers() {
        return triggers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
