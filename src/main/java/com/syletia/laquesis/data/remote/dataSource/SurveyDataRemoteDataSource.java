/*
 * Contract for fetching one survey by id; failures surface as exceptions.
 */
package com.syletia.laquesis.data.remote.dataSource;

import com.syletia.laquesis.domain.entities.SurveyData;

public interface SurveyDataRemoteDataSource {
    SurveyData fetchSurvey(String surveyId) throws Exception;
}
