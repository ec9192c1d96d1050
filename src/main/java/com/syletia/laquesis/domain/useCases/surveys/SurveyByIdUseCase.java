/*
 * Loads one survey by id, using the copy the repository already holds and fetching only when none
 * is found. execute starts a fresh AsyncTask, and doInBackground runs the lookup off the main
 * thread. doInBackground wraps either the survey or the thrown exception in an AsyncTaskResult.
 * onPostExecute, which Android runs on the main thread, turns that result into onSuccess or
 * onError on the caller's callback.
 */
package com.syletia.laquesis.domain.useCases.surveys;

import android.os.AsyncTask;

import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.SurveyData;
import com.syletia.laquesis.domain.repository.SurveyDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

public class SurveyByIdUseCase extends UseCase<SurveyByIdUseCase.RequestValues, SurveyByIdUseCase.ResponseValue> {

    public SurveyDataRepository surveyDataRepository;

    public SurveyByIdUseCase(SurveyDataRepository surveyDataRepository) {
        this.surveyDataRepository = surveyDataRepository;
    }

    @Override
    public ResponseValue execute(RequestValues requestValues) {
        return null;
    }

    @Override
    public void execute(SurveyByIdUseCase.RequestValues requestValues, Callback<SurveyByIdUseCase.ResponseValue> useCaseCallback) {
        SurveyByIdUseCaseAsyncTask task = new SurveyByIdUseCaseAsyncTask(surveyDataRepository, useCaseCallback);
        // An AsyncTask instance can run only once, so a new one is created for every call.
        task.execute(requestValues);
    }

    public static class SurveyByIdUseCaseAsyncTask extends AsyncTask<RequestValues, Void, com.syletia.laquesis.common.AsyncTaskResult<SurveyData>> {

        public SurveyDataRepository surveyDataRepository;
        public Callback<SurveyByIdUseCase.ResponseValue> callback;

        public SurveyByIdUseCaseAsyncTask(SurveyDataRepository surveyDataRepository,
                                          Callback<SurveyByIdUseCase.ResponseValue> callback) {
            this.surveyDataRepository = surveyDataRepository;
            this.callback = callback;
        }

        @Override
        public com.syletia.laquesis.common.AsyncTaskResult<SurveyData> doInBackground(RequestValues... requestValues) {
            try {
                // Only the first request value is read. Calling with none throws
                // ArrayIndexOutOfBoundsException, which the catch turns into an error result.
                String surveyId = requestValues[0].surveyId;
                SurveyData surveyData = surveyDataRepository.getSurveyForId(surveyId);
                // getSurveyForId is tried first, and fetchSurvey runs only when it yields null. If
                // the fetch also returns null, the result carries neither a survey nor an error.
                if (surveyData == null) {
                    surveyData = surveyDataRepository.fetchSurvey(surveyId);
                }
                return new com.syletia.laquesis.common.AsyncTaskResult<>(surveyData);
            } catch (Exception e) {
                return new com.syletia.laquesis.common.AsyncTaskResult<>(e);
            }
        }

        @Override
        public void onPostExecute(com.syletia.laquesis.common.AsyncTaskResult<SurveyData> result) {
            // An error takes precedence: onError is called and the method returns before the
            // result is examined.
            if (result.getError() != null) {
                if (callback != null) {
                    callback.onError(result.getError());
                    return;
                }
            }

            // With no error and a null survey, neither callback method is called, so the caller
            // receives nothing.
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
