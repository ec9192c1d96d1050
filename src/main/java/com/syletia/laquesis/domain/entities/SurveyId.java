package com.syletia.laquesis.domain.entities;

import java.util.List;

/**
 * A survey assigned to this user: its id, the time it was assigned (as the server sends it, "t")
 * and the triggers that show it.
 */
public class SurveyId {
    private final String id;
    private final String time;
    private final List<Triggers> triggers;

    public SurveyId(String id, String time, List<Triggers> triggers) {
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

    public List<Triggers> getTriggers() {
        return triggers;
    }
}
