/*
 * Resolves a trigger name to a survey id through the A/B test repository on an AsyncTask.
 * doInBackground looks up the id off the main thread and wraps either the id or the thrown
 * exception in an AsyncTaskResult. onPostExecute, on the main thread, then makes one callback when
 * a callback is set: onError for a failure, onSuccess for a found id, and onError again when no id
 * came back. A missing id is therefore treated as an error rather than being dropped silently.
 */
package com.syletia.laquesis.domain.useCases.surveys;

import android.os.AsyncTask;

import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.SurveyId;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.repository.SurveyDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

public class SurveyByTriggerNameUseCase extends UseCase<SurveyByTriggerNameUseCase.RequestValues, SurveyByTriggerNameUseCase.ResponseValue> {

    public SurveyDataRepository surveyDataRepository;
    public AbTestDataRepository abTestDataRepository;

    public SurveyByTriggerNameUseCase(SurveyDataRepository surveyDataRepository,
                                      AbTestDataRepository abTestDataRepository) {
        this.surveyDataRepository = surveyDataRepository;
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public ResponseValue execute(RequestValues requestValues) {
        return null;
    }

    @Override
    public void execute(SurveyByTriggerNameUseCase.RequestValues requestValues, Callback<SurveyByTriggerNameUseCase.ResponseValue> useCaseCallback) {
        SurveyByTriggerNameUseCaseAsyncTask task = new SurveyByTriggerNameUseCaseAsyncTask(surveyDataRepository, abTestDataRepository, useCaseCallback);
        // Each call runs a new task, because an AsyncTask instance executes at most once.
        task.execute(requestValues);
    }

    public static class SurveyByTriggerNameUseCaseAsyncTask extends AsyncTask<SurveyByTriggerNameUseCase.RequestValues, Void, com.syletia.laquesis.common.AsyncTaskResult<SurveyId>> {

        public SurveyDataRepository surveyDataRepository;
        public AbTestDataRepository abTestDataRepository;
        public Callback<SurveyByTriggerNameUseCase.ResponseValue> callback;

        public SurveyByTriggerNameUseCaseAsyncTask(SurveyDataRepository surveyDataRepository,
                                                   AbTestDataRepository abTestDataRepository,
                                                   Callback<SurveyByTriggerNameUseCase.ResponseValue> callback) {
            this.surveyDataRepository = surveyDataRepository;
            this.abTestDataRepository = abTestDataRepository;
            this.callback = callback;
        }

        @Override
        public com.syletia.laquesis.common.AsyncTaskResult<SurveyId> doInBackground(SurveyByTriggerNameUseCase.RequestValues... requestValues) {
            try {
                // Only the first request value is used. An empty argument array throws inside the
                // try and becomes an error result.
                String triggerName = requestValues[0].triggerName;
                // A null from getSurveyIdForTrigger is passed through as a result with no error,
                // and onPostExecute handles it.
                SurveyId surveyId = abTestDataRepository.getSurveyIdForTrigger(triggerName);
                return new com.syletia.laquesis.common.AsyncTaskResult<>(surveyId);
            } catch (Exception e) {
                return new com.syletia.laquesis.common.AsyncTaskResult<>(e);
            }
        }

        @Override
        public void onPostExecute(com.syletia.laquesis.common.AsyncTaskResult<SurveyId> result) {
            // The branches are checked in the order error, found, missing. Each returns after its
            // callback, so at most one callback method fires per run.
            if (result.getError() != null) {
                if (callback != null) {
                    callback.onError(result.getError());
                    return;
                }
            }

            if (result.getResult() != null) {
                if (callback != null) {
                    callback.onSuccess(new ResponseValue(result.getResult()));
                    return;
                }
            }

            // This branch is reached when no id came back. The absence is turned into an Exception
            // with a fixed message so the caller's onError sees it.
            if (result.getResult() == null) {
                if (callback != null) {
                    callback.onError(new Exception("Survey Id doesn't exists anymore"));
                    return;
                }
            }
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        public String triggerName;

        public RequestValues(String triggerName) {
            this.triggerName = triggerName;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        public SurveyId surveyId;

        public ResponseValue(SurveyId surveyId) {
            this.surveyId = surveyId;
        }

        public SurveyId getSurveyId() {
            return surveyId;
        }
    }
}
