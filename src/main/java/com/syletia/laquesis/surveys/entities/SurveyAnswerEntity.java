/*
 * Holds one question's answer on a survey page and turns it into key/value payloads for answer
 * events. The answer string may hold several comma-separated values. isOtherOptionSelected checks
 * those values for otherOptionId, and getOtherAnswerData combines that check with the free-text
 * otherAnswer to build a second payload for the other event.
 */
package com.syletia.laquesis.surveys.entities;

import com.syletia.laquesis.domain.entities.SurveyEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SurveyAnswerEntity {

    public String id;
    public String pageId;
    public String questionId;
    /**
     * Defaults to empty, as do otherAnswer and otherOptionId, so the three-argument constructor
     * leaves no null strings for split and equals.
     */
    public String answer = "";
    public boolean other = false;
    public String otherAnswer = "";
    public String otherOptionId = "";

    public SurveyAnswerEntity(String id, String pageId, String questionId, String answer, boolean other, String otherAnswer) {
        this.id = id;
        this.pageId = pageId;
        this.questionId = questionId;
        this.answer = answer;
        this.other = other;
        this.otherAnswer = otherAnswer;
    }

    public SurveyAnswerEntity(String id, String pageId, String questionId) {
        this.id = id;
        this.pageId = pageId;
        this.questionId = questionId;
    }

    /**
     * Splits answer on commas and compares whole pieces: with answer "12,15" and otherOptionId
     * "15" it returns true, but a piece "150" would not match "15".
     */
    public final boolean isOtherOptionSelected() {
        return Arrays.asList(answer.split(",")).contains(otherOptionId);
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Builds a fresh map on each call, holding the survey, page and question ids and the raw
     * answer string under fixed snake_case keys.
     */
    public Map<String, Object> getAnswerData() {
        Map<String, Object> surveyData = new HashMap<>();
        surveyData.put("survey_id", id);
        surveyData.put("survey_page_id", pageId);
        surveyData.put("survey_question_id", questionId);
        surveyData.put("survey_question_value", answer);
        return surveyData;
    }

    public SurveyEvent getEvent() {
        return SurveyEvent.ANSWER_SURVEY;
    }

    public String getId() {
        return id;
    }

    public boolean getOther() {
        return other;
    }

    public String getOtherAnswer() {
        return otherAnswer;
    }

    /**
     * Returns an empty map unless the other option is among the answer values and some other text
     * was typed. In that case it returns the getAnswerData map with the value swapped for that
     * text: answer "3,9", otherOptionId "9" and otherAnswer "blue" give survey_question_value
     * "blue".
     */
    public Map<String, Object> getOtherAnswerData() {
        Map<String, Object> otherAnswerData = new HashMap<>();
        if(isOtherOptionSelected() && !otherAnswer.equals("")) {
            otherAnswerData = getAnswerData();
            otherAnswerData.put("survey_question_value", otherAnswer);
        }
        return otherAnswerData;
    }

    public SurveyEvent getOtherEvent() {
        return SurveyEvent.ANSWER_SURVEY_OTHER;
    }

    public String getOtherOptionId() {
        return otherOptionId;
    }

    /**
     * Derived id for the other text; for example, "q4" gives "q4_other".
     */
    public String getOtherQuestionId() {
        return questionId + "_other";
    }

    public String getPageId() {
        return pageId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    public void setOtherAnswer(String otherAnswer) {
        this.otherAnswer = otherAnswer;
    }

    public void setOtherOptionId(String otherOptionId) {
        this.otherOptionId = otherOptionId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * The copy carries otherOptionId as well, so isOtherOptionSelected gives the same result on the
     * copy.
     */
    @Override
    public SurveyAnswerEntity clone() {
        SurveyAnswerEntity copy = new SurveyAnswerEntity(getId(), getPageId(), getQuestionId(), answer, other, otherAnswer);
        copy.setOtherOptionId(otherOptionId);
        return copy;
    }
}
