/*
 * One stored survey page: a layout string, its questions, an id, a position number and a list of
 * rules. SurveyLocalEntity holds the pages, and PagesTypeConverter turns page lists into JSON and
 * back with Gson. The nested questions, options and rules are serialised along with each page.
 */
package com.syletia.laquesis.data.local.entities;

import java.util.List;

public class PagesLocalEntity {

    private String layout;
    private List<QuestionsLocalEntity> questions;
    private String id;
    private int order;
    /**
     * Gson writes this under the key rulesLocalEntities, which is the field name, so that key must
     * match the stored JSON.
     */
    private List<RulesLocalEntity> rulesLocalEntities;

    public PagesLocalEntity(String layout, List<QuestionsLocalEntity> questions, String id, int order, List<RulesLocalEntity> rulesLocalEntities) {
        this.layout = layout;
        this.questions = questions;
        this.id = id;
        this.order = order;
        this.rulesLocalEntities = rulesLocalEntities;
    }

    public String getId() {
        return id;
    }

    public String getLayout() {
        return layout;
    }

    public int getOrder() {
        return order;
    }

    public List<QuestionsLocalEntity> getQuestions() {
        return questions;
    }

    public List<RulesLocalEntity> getRulesLocalEntities() {
        return rulesLocalEntities;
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

    public void setQuestions(List<QuestionsLocalEntity> questions) {
        this.questions = questions;
    }

    public void setRulesLocalEntities(List<RulesLocalEntity> rulesLocalEntities) {
        this.rulesLocalEntities = rulesLocalEntities;
    }

    /**
     * The empty constructor leaves every reference field null and order at 0 until the setters
     * run.
     */
    public PagesLocalEntity() {
    }
}
