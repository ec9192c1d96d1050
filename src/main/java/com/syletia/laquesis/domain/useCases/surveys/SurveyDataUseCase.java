/*
 * Fetches one survey by id from the survey repository on an AsyncTask and hands it to the caller's
 * callback. It always calls fetchSurvey and never checks for a locally held copy first.
 * doInBackground wraps the survey or the thrown exception in an AsyncTaskResult. onPostExecute, on
 * the main thread, maps that result to onSuccess or onError.
 */
package com.syletia.laquesis.domain.useCases.surveys;

import android.os.AsyncTask;

import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.SurveyData;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.repository.SurveyDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

public class SurveyDataUseCase extends UseCase<SurveyDataUseCase.RequestValues, SurveyDataUseCase.ResponseValue> {

    public SurveyDataRepository surveyDataRepository;

    public SurveyDataUseCase(SurveyDataRepository surveyDataRepository) {
        this.surveyDataRepository = surveyDataRepository;
    }

    @Override
    public ResponseValue execute(RequestValues requestValues) {
        return null;
    }

    @Override
    public void execute(RequestValues requestValues, Callback<ResponseValue> useCaseCallback) {
        SurveyDataUseCaseAsyncTask task = new SurveyDataUseCaseAsyncTask(surveyDataRepository, useCaseCallback);
        // A new task is created per call, because an AsyncTask instance can execute only once.
        task.execute(requestValues);
    }

    public static class SurveyDataUseCaseAsyncTask extends AsyncTask<RequestValues, Void, com.syletia.laquesis.common.AsyncTaskResult<SurveyData>> {

        public AbTestDataRepository abTestDataRepository;
        public SurveyDataRepository surveyDataRepository;
        public Callback<ResponseValue> callback;

        public SurveyDataUseCaseAsyncTask(SurveyDataRepository surveyDataRepository,
                                          Callback<ResponseValue> callback) {
            this.surveyDataRepository = surveyDataRepository;
            this.callback = callback;
        }

        @Override
        public com.syletia.laquesis.common.AsyncTaskResult<SurveyData> doInBackground(RequestValues... requestValues) {
            try {
                // Only the first request value is read. Passing none throws, and the catch turns
                // that into an error result.
                String surveyId = requestValues[0].surveyId;
                // No getSurveyForId check comes before this call, so every run goes through the
                // repository's fetch path.
                SurveyData surveyData = surveyDataRepository.fetchSurvey(surveyId);
                return new com.syletia.laquesis.common.AsyncTaskResult<>(surveyData);
            } catch (Exception e) {
                return new com.syletia.laquesis.common.AsyncTaskResult<>(e);
            }
        }

        @Override
        public void onPostExecute(com.syletia.laquesis.common.AsyncTaskResult<SurveyData> result) {
            // An error takes precedence: onError is called and the method returns before the
            // result is looked at.
            if (result.getError() != null) {
                if (callback != null) {
                    callback.onError(result.getError());
                    return;
                }
            }

            // A null survey with no error produces no callback at all.
            if (result.getResult() != null) {
                if (callback != null) {
                    callback.onSuccess(new ResponseValue(result.getResult()));
                }
            }
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        public String surveyId;

        public RequestValues(String surveyId) {
            this.surveyId = surveyId;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        public SurveyData surveyData;

        public ResponseValue(SurveyData surveyData) {
            this.surveyData = surveyData;
        }

        public SurveyData getSurveyData() {
            return surveyData;
        }
    }
}
