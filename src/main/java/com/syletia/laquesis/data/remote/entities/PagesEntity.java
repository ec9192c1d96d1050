/*
 * One page of a survey: a layout string, its questions, an id, an int order and its rules. Gson
 * fills each field from the key in its annotation; absent lists stay null and an absent order
 * reads as 0. toString nests the questions' and rules' own toString output. RulesEntity declares
 * no toString, so rules print as class name plus hash code.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagesEntity {

    @SerializedName("layout")
    private String layout;
    @SerializedName("questions")
    private List<QuestionsEntity> questions;
    @SerializedName("id")
    private String id;
    @SerializedName("order")
    private int order;
    @SerializedName("rules")
    private List<RulesEntity> rules;

    public String getId() {
        return id;
    }

    public String getLayout() {
        return layout;
    }

    public int getOrder() {
        return order;
    }

    public List<QuestionsEntity> getQuestions() {
        return questions;
    }

    public List<RulesEntity> getRules() {
        return rules;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setQuestions(List<QuestionsEntity> questions) {
        this.questions = questions;
    }

    public void setRules(List<RulesEntity> rules) {
        this.rules = rules;
    }

    @Override
    public String toString() {
        return "PagesEntity{layout = '" + layout + '\'' + ",questions = '" + questions + '\'' + ",id = '" + id + '\'' + ",order = '" + order + '\'' + ",rules = '" + rules + '\'' + "}";
    }
}
