package com.syletia.laquesis.domain.entities;

import java.util.List;

/** One page of a survey: its layout, questions, id, order, the survey it belongs to, and its rules. */
public class Pages implements java.io.Serializable, Comparable<Pages> {
    private final String layout;
    private final List<Questions> questions;
    private final String id;
    private final int order;
    private final String surveyId;
    private final List<Rules> rules;

    public Pages(String layout, List<Questions> questions, String id, int order, String surveyId, List<Rules> rules) {
        this.layout = layout;
        this.questions = questions;
        this.id = id;
        this.order = order;
        this.surveyId = surveyId;
        this.rules = rules;
    }

    public String getLayout() {
        return layout;
    }

    public List<Questions> getQuestions() {
        return questions;
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public List<Rules> getRules() {
        return rules;
    }

    /** Pages sort by their order in the survey. */
    @Override
    public int compareTo(Pages other) {
        return Integer.compare(order, other.order);
    }
}
