package com.syletia.laquesis.data.local.dao;

import com.syletia.laquesis.data.local.entities.SurveyIdEntity;

import java.util.List;

/** The survey_ids table's queries (Room DAO, written from AbTestDataLocalDataSourceImpl's calls). */
public interface SurveyIdDao {
    List<SurveyIdEntity> fetchSurveyIdList();

    long[] insertSurveyIdList(List<SurveyIdEntity> surveyIds);

    int deleteSurveyIdList(List<SurveyIdEntity> surveyIds);
}
