/*
 * Passes a deep link to the A/B test repository so it can override its definitions, then reports
 * whether QA mode resulted. The asynchronous execute hands both repositories and the caller's
 * callback to the nested task. Its runOnNewThread starts a plain Thread rather than the AsyncTask
 * executor, so onSuccess or onError is called on that background thread, not the main thread. When
 * the override reports QA enabled, the thread refreshes the active test and flag lists and
 * rewrites the stored A/B config before it reports back. RequestValues carries the deep link in,
 * and ResponseValue carries the QA flag out.
 */
package com.syletia.laquesis.domain.useCases.surveys;

import android.os.AsyncTask;

import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.AbTestDataConfig;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.repository.SurveyDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

public class DefinitionsDeepLinkUseCase extends UseCase<DefinitionsDeepLinkUseCase.RequestValues, DefinitionsDeepLinkUseCase.ResponseValue> {

    public SurveyDataRepository surveyDataRepository;
    public AbTestDataRepository abTestDataRepository;

    public DefinitionsDeepLinkUseCase(SurveyDataRepository surveyDataRepository,
                                      AbTestDataRepository abTestDataRepository) {
        this.surveyDataRepository = surveyDataRepository;
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public ResponseValue execute(RequestValues requestValues) {
        return null;
    }

    @Override
    public void execute(DefinitionsDeepLinkUseCase.RequestValues requestValues, Callback<DefinitionsDeepLinkUseCase.ResponseValue> useCaseCallback) {
        // A fresh task is built for each call, so each run holds its own callback. runOnNewThread
        // returns at once, and the result arrives later on the worker thread.
        DefinitionsDeepLinkUseCaseAsyncTask task = new DefinitionsDeepLinkUseCaseAsyncTask(surveyDataRepository, abTestDataRepository, useCaseCallback);
        task.runOnNewThread(requestValues);
    }

    public static class DefinitionsDeepLinkUseCaseAsyncTask extends AsyncTask<DefinitionsDeepLinkUseCase.RequestValues, Void, com.syletia.laquesis.common.AsyncTaskResult<DefinitionsDeepLinkUseCase.ResponseValue>> {

        public SurveyDataRepository surveyDataRepository;
        public AbTestDataRepository abTestDataRepository;
        public Callback<DefinitionsDeepLinkUseCase.ResponseValue> callback;

        public DefinitionsDeepLinkUseCaseAsyncTask(SurveyDataRepository surveyDataRepository,
                                                   AbTestDataRepository abTestDataRepository,
                                                   Callback<DefinitionsDeepLinkUseCase.ResponseValue> callback) {
            this.surveyDataRepository = surveyDataRepository;
            this.abTestDataRepository = abTestDataRepository;
            this.callback = callback;
        }

        @Override
        public com.syletia.laquesis.common.AsyncTaskResult<DefinitionsDeepLinkUseCase.ResponseValue> doInBackground(DefinitionsDeepLinkUseCase.RequestValues... requestValues) {
            try {

                return new com.syletia.laquesis.common.AsyncTaskResult<DefinitionsDeepLinkUseCase.ResponseValue>((DefinitionsDeepLinkUseCase.ResponseValue) null);

            } catch (Exception e) {
                return new com.syletia.laquesis.common.AsyncTaskResult<DefinitionsDeepLinkUseCase.ResponseValue>(e);
            }
        }

        @Override
        public void onPostExecute(com.syletia.laquesis.common.AsyncTaskResult<DefinitionsDeepLinkUseCase.ResponseValue> result) {
            if (result.getError() != null) {
                if (callback != null) {
                    callback.onError(result.getError());
                    return;
                }
            }

            if (result.getResult() != null) {
                if (callback != null) {
                    callback.onSuccess(new ResponseValue(result.getResult().isQAEnabled()));
                }
            }
        }

        /**
         * Each call starts a new thread and runs the whole flow on it. Nothing here posts back to
         * the main thread, so a callback that touches UI must switch threads itself.
         */
        public void runOnNewThread(final RequestValues requestValues) {
            new Thread(() -> {
                try {
                    // The boolean from overrideDefinitions decides whether the refresh below runs
                    // and is also the value reported in ResponseValue. A null requestValues throws
                    // inside the try and is reported through onError.
                    final boolean isQAEnabled = abTestDataRepository.overrideDefinitions(requestValues.deepLink);
                    if (isQAEnabled) {
                        // Both lists are fetched before the config is saved. A failure in either
                        // fetch skips the save and goes to onError, and a fetch that already
                        // succeeded is not undone.
                        abTestDataRepository.fetchActiveTestList();
                        abTestDataRepository.fetchActiveFlagList();
                        // The current expiry is read before the new config is written, so it
                        // carries over unchanged. For example, a stored value of 30 gives a saved
                        // config of (120, 120, 30).
                        int expireBannedFlagsInMinutes = abTestDataRepository.getAbTestDataConfig().getExpireBannedFlagsInMinutes();
                        AbTestDataConfig abTestDataConfig = new AbTestDataConfig(120, 120, expireBannedFlagsInMinutes);
                        abTestDataRepository.saveAbTestConfig(abTestDataConfig);
                    }
                    if (callback != null) {
                        callback.onSuccess(new DefinitionsDeepLinkUseCase.ResponseValue(isQAEnabled));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }).start();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        public String deepLink;

        public RequestValues(String deepLink) {
            this.deepLink = deepLink;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        public boolean qaEnabled;

        public ResponseValue(boolean qaEnabled) {
            this.qaEnabled = qaEnabled;
        }

        public boolean isQAEnabled() {
            return qaEnabled;
        }

    }
}
