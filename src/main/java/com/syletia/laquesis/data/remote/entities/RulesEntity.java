/*
 * One rule on a survey page, read from the keys "type", "question_id", "answer_in" and "value". It
 * holds a question id string, a list of answer strings and a single value string, each null when
 * its key is absent. No toString is declared, so a page's toString prints rules as class name plus
 * hash code.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RulesEntity {

    @SerializedName("type")
    private String type;
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("answer_in")
    private List<String> answerIn;
    @SerializedName("value")
    private String value;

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
