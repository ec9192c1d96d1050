/*
 * Runs a definitions refresh as one background pass: an AsyncTask calls the repository's
 * banned-flag fetch, expired-banned-flag cleanup and the active flag, test and survey-id fetches
 * in that order, discarding what they return. An exception from any step ends the pass and travels
 * back inside an AsyncTaskResult. onPostExecute, on the main thread, hands it to onError or else
 * passes an empty ResponseValue to onSuccess.
 */
package com.syletia.laquesis.domain.useCases.definitions;

import android.os.AsyncTask;

import com.syletia.laquesis.common.AsyncTaskResult;
import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

public class FetchDefinitionsUseCase extends UseCase<FetchDefinitionsUseCase.RequestValues, FetchDefinitionsUseCase.ResponseValue> {

    public AbTestDataRepository abTestDataRepository;

    public FetchDefinitionsUseCase(AbTestDataRepository abTestDataRepository) {
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public ResponseValue execute(RequestValues request) {
        return null;
    }

    @Override
    public void execute(RequestValues request, Callback<ResponseValue> callback) {
        // A new task is built per call because an AsyncTask instance can be executed only once;
        // execute must be called from the main thread.
        FetchDefinitionsUseCaseAsyncTask task = new FetchDefinitionsUseCaseAsyncTask(abTestDataRepository, callback);
        task.execute();
    }

    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValue implements  UseCase.ResponseValue {
    }

    public static class FetchDefinitionsUseCaseAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<Void>> {

        public AbTestDataRepository abTestDataRepository;
        public Callback<ResponseValue> callback;

        public FetchDefinitionsUseCaseAsyncTask(AbTestDataRepository abTestDataRepository, Callback<ResponseValue> callback) {
            this.abTestDataRepository = abTestDataRepository;
            this.callback = callback;
        }

        @Override
        public AsyncTaskResult<Void> doInBackground(Void... params) {

            try {

                // If any call throws, the calls after it are skipped, but whatever the earlier
                // ones did is not undone.
                abTestDataRepository.fetchBannedFlagList();
                abTestDataRepository.deleteExpiredBannedFlags();
                abTestDataRepository.fetchActiveFlagList();
                abTestDataRepository.fetchActiveTestList();
                abTestDataRepository.fetchActiveSurveyIdList();

                return new AsyncTaskResult<>(null);

            } catch (Exception e) {
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        public void onPostExecute(AsyncTaskResult<Void> result) {
            // With an error but no callback, control falls to the success line, whose own null
            // check keeps it silent.
            if (result.getError() != null) {
                if (callback != null) {
                    callback.onError(result.getError());
                    return;
                }
            }

            if (callback != null) callback.onSuccess(new ResponseValue());
        }
    }
}
