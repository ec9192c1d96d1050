package com.syletia.laquesis.domain.entities;

/** The survey steps that are tracked, each under its event name. */
public enum SurveyEvent {
    SHOW_SURVEY("survey_show"),
    ANSWER_SURVEY("survey_answer"),
    ANSWER_SURVEY_OTHER("survey_answer_other"),
    DISMISS_SURVEY("survey_dismiss"),
    FINISH_SURVEY("survey_finish");

    private final String eventName;

    SurveyEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
