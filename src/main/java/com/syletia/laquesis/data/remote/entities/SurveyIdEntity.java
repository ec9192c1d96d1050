/*
 * A survey reference from the assignment response: a numeric id, a "t" string stored as time, and
 * the survey's triggers.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyIdEntity {

    @SerializedName("id")
    private int id;

    @SerializedName("t")
    private String time;

    @SerializedName("triggers")
    private List<TriggersEntity> triggers;

    public SurveyIdEntity(int id, String time, List<TriggersEntity> triggers) {
        this.id = id;
        this.time = time;
        this.triggers = triggers;
    }

    /**
     * Converts the id to a string on read: id 42 gives "42", and an absent id gives "0".
     */
    public String getId() {
        return String.valueOf(id);
    }

    public String getTime() {
        return time;
    }

    public List<TriggersEntity> getTriggers() {
        return triggers;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
