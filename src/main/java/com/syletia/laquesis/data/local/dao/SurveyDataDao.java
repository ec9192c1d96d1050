package com.syletia.laquesis.data.local.dao;

import com.syletia.laquesis.data.local.entities.SurveyLocalEntity;

import java.util.List;

/** The survey_data table's queries (Room DAO, written from SurveyLocalDataSourceImpl's calls). */
public interface SurveyDataDao {
    List<SurveyLocalEntity> fetchSurveyDataList();

    SurveyLocalEntity fetchSurveyData(String id);

    long insertSurveyData(SurveyLocalEntity survey);

    int deleteSurveyDataFor(SurveyLocalEntity survey);
}
