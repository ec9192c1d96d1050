/*
 * Provides the list of active survey ids from the A/B test repository, either synchronously or
 * through an AsyncTask. The synchronous execute only reads the list the repository already holds.
 * The asynchronous path first calls fetchActiveSurveyIdList and then reads the list, so the result
 * reflects that refresh. The background step wraps the list or the exception, and onPostExecute on
 * the main thread calls onSuccess or onError.
 */
package com.syletia.laquesis.domain.useCases.surveys;

import android.os.AsyncTask;

import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.SurveyId;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

import java.util.List;

public class SurveyIdUseCase extends UseCase<SurveyIdUseCase.RequestValues, SurveyIdUseCase.ResponseValue> {

    public AbTestDataRepository abTestDataRepository;

    public SurveyIdUseCase(AbTestDataRepository abTestDataRepository) {
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public void execute(RequestValues requestValues, Callback<ResponseValue> useCaseCallback) {
        SurveyIdUseCaseAsyncTask task = new SurveyIdUseCaseAsyncTask(abTestDataRepository, useCaseCallback);
        // A fresh task is used for each call, since an AsyncTask runs at most once.
        task.execute(requestValues);
    }

    @Override
    public ResponseValue execute(RequestValues requestValues) {
        // No fetch happens here, so the list is whatever the repository holds from an earlier
        // refresh. This runs on the caller's thread.
        List<SurveyId> surveyIds = abTestDataRepository.getSurveyIdList();
        return new ResponseValue(surveyIds);
    }

    public static class SurveyIdUseCaseAsyncTask extends AsyncTask<RequestValues, Void, com.syletia.laquesis.common.AsyncTaskResult<List<SurveyId>>> {

        public AbTestDataRepository abTestDataRepository;
        public Callback<ResponseValue> callback;

        public SurveyIdUseCaseAsyncTask(AbTestDataRepository abTestDataRepository,
                                        Callback<ResponseValue> callback) {
            this.abTestDataRepository = abTestDataRepository;
            this.callback = callback;
        }

        @Override
        public com.syletia.laquesis.common.AsyncTaskResult<List<SurveyId>> doInBackground(RequestValues... requestValues) {
            try {
                // The refresh must come before getSurveyIdList so the returned list includes the
                // newly fetched ids. If the refresh throws, the read is skipped and the exception
                // becomes the error result.
                abTestDataRepository.fetchActiveSurveyIdList();
                List<SurveyId> surveyIds = abTestDataRepository.getSurveyIdList();
                return new com.syletia.laquesis.common.AsyncTaskResult<>(surveyIds);
            } catch (Exception e) {
                return new com.syletia.laquesis.common.AsyncTaskResult<>(e);
            }
        }

        @Override
        public void onPostExecute(com.syletia.laquesis.common.AsyncTaskResult<List<SurveyId>> result) {
            if (result.getError() != null) {
                if (callback != null) {
                    callback.onError(result.getError());
                    return;
                }
            }

            if (result.getResult() != null) {
                if (callback != null) {
                    // Any non-null list reaches onSuccess, including an empty one. A null list
                    // with no error produces no callback.
                    callback.onSuccess(new ResponseValue(result.getResult()));
                }
            }
        }
    }

    /**
     * No parameters are needed, because neither execute path reads anything from the request.
     */
    public static class RequestValues implements UseCase.RequestValues {
        public RequestValues() {
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        /**
         * The field is declared as a raw List, and getActiveSurveyIds returns it as List<SurveyId>
         * without a check. The constructor accepts only a List<SurveyId>.
         */
        public List surveyIds;

        public ResponseValue(List<SurveyId> surveyIds) {
            this.surveyIds = surveyIds;
        }

        public List<SurveyId> getActiveSurveyIds() {
            return surveyIds;
        }
    }
}
