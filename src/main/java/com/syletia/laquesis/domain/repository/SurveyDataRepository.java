/*
 * Declares survey operations: fetching a survey by URL or by a pair of SurveyId values, storing,
 * looking up and deleting surveys, and tracking events with a map of extras. Only
 * getSurveyDataList and trackSurveyEvents declare no checked exception, so every other call needs
 * a try block or a throws clause.
 */
package com.syletia.laquesis.domain.repository;

import com.syletia.laquesis.domain.entities.SurveyData;
import com.syletia.laquesis.domain.entities.SurveyEvent;
import com.syletia.laquesis.domain.entities.SurveyId;

import java.util.List;
import java.util.Map;

public interface SurveyDataRepository {

    SurveyData fetchSurvey(String url) throws Exception;

    SurveyData fetchSurvey(SurveyId surveyDefinition, SurveyId trigger) throws Exception;

    List<SurveyData> fetchSurveyDataList() throws Exception;

    void insertSurveyDataList(SurveyData surveyData) throws Exception;

    SurveyData getSurveyForId(String surveyId) throws Exception;

    SurveyData getSurveyForTrigger(String triggerId) throws Exception;

    List<SurveyData> getSurveyDataList();

    void deleteSurveyData(SurveyData surveyData) throws Exception;

    void deleteSurveyDataExceptFor(List<SurveyId> surveyIdList) throws Exception;

    void trackSurveyEvents(SurveyEvent surveyEvent, Map<String, Object> extras);

}
