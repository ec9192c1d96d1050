/*
 * One stored page rule: a type string, the id of a question, a list of answer strings named
 * answerIn, and a value. PagesLocalEntity keeps a list of these alongside its questions.
 */
package com.syletia.laquesis.data.local.entities;

import java.util.List;

public class RulesLocalEntity {

    private String type;
    private String questionId;
    /**
     * This can be null if null is passed in, because no empty-list default is applied.
     */
    private List<String> answerIn;
    private String value;

    public RulesLocalEntity(String type, String questionId, List<String> answerIn, String value) {
        this.type = type;
        this.questionId = questionId;
        this.answerIn = answerIn;
        this.value = value;
    }

    public List<String> getAnswerIn() {
        return answerIn;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setAnswerIn(List<String> answerIn) {
        this.answerIn = answerIn;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
