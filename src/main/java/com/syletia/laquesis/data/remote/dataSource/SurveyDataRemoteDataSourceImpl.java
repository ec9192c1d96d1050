/*
 * Fetches a single survey through Retrofit's "survey" endpoint and maps the response with the
 * injected SurveyDataMapper. The request runs synchronously on the calling thread. A non-2xx
 * response becomes an Exception with the HTTP message, and a successful body is handed to the
 * mapper as is.
 */
package com.syletia.laquesis.data.remote.dataSource;

import com.syletia.laquesis.common.Logger;
import com.syletia.laquesis.data.remote.LaquesisApi;
import com.syletia.laquesis.data.remote.entities.SurveyEntity;
import com.syletia.laquesis.data.remote.mappers.SurveyDataMapper;
import com.syletia.laquesis.data.util.VersionResolver;
import com.syletia.laquesis.domain.entities.LaquesisConfig;
import com.syletia.laquesis.domain.entities.SurveyData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SurveyDataRemoteDataSourceImpl implements SurveyDataRemoteDataSource {
    public LaquesisConfig laquesisConfig;
    public Retrofit retrofit;
    public SurveyDataMapper mapper;

    public SurveyDataRemoteDataSourceImpl(LaquesisConfig config, Retrofit retrofit, SurveyDataMapper mapper) {
        this.retrofit = retrofit;
        this.laquesisConfig = config;
        this.mapper = mapper;
    }

    @Override
    public SurveyData fetchSurvey(String surveyId) throws Exception {
        SurveyData surveyData;
        LaquesisApi api = retrofit.create(LaquesisApi.class);
        // Country code and brand are sent exactly as configured, without the lowercasing and
        // trimming that the test-definition requests apply. The two fixed strings are passed by
        // position as the ch and lv parameters.
        Call<SurveyEntity> call = api.fetchSurveys(
                surveyId,
                laquesisConfig.getCountryCode(),
                laquesisConfig.getBrandName(),
                "a", "2.15.1",
                VersionResolver.getNinjaVersion());
        Logger.d("Fetch url: " + call.request().url());

        Response<SurveyEntity> response = call.execute();
        if (response.isSuccessful()) {
            // Null for a successful response with no content; the mapper receives it unchanged.
            SurveyEntity surveyEntity = response.body();

            surveyData = mapper.toDomainEntity(surveyEntity);
        } else {
            throw new Exception(response.message());

        }


        return surveyData;
    }
}
