/*
 * Declares reads, writes and deletes of survey data in local storage, the in-memory list from
 * getSurveyDataList, and a lookup by id that the implementation shown turns into null on any
 * failure.
 */
package com.syletia.laquesis.data.local.dataSource;

import com.syletia.laquesis.domain.entities.SurveyData;

import java.util.List;

public interface SurveyLocalDataSource {

    List<SurveyData> fetchSurveyDataList() throws Exception;

    void insertSurveyData(List<SurveyData> surveyDataList) throws Exception;

    void insertSurveyData(SurveyData surveyData) throws Exception;

    void deleteSurveyData(List<SurveyData> surveyDataList) throws Exception;

    void deleteSurveyData(SurveyData surveyData) throws Exception;

    List<SurveyData> getSurveyDataList();

    SurveyData fetchSurveyData(String id) throws Exception;

    SurveyData containsSurvey(String id);
}
