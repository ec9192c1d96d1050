/*
 * Fetches new definitions on a background AsyncTask and delivers the resulting AbTestData to the
 * caller's callback on the main thread. doInBackground fetches first and then deletes expired
 * banned flags, wrapping either the data or a thrown exception in an AsyncTaskResult.
 * onPostExecute sends an error to onError and a non-null result to onSuccess inside a
 * ResponseValue.
 */
package com.syletia.laquesis.domain.useCases.definitions;

import android.os.AsyncTask;

import com.syletia.laquesis.common.AsyncTaskResult;
import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.AbTestData;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

public class FetchNewDefinitionsUseCase extends UseCase<FetchNewDefinitionsUseCase.RequestValues, FetchNewDefinitionsUseCase.ResponseValue> {

    public AbTestDataRepository abTestDataRepository;

    public FetchNewDefinitionsUseCase(AbTestDataRepository abTestDataRepository) {
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public ResponseValue execute(RequestValues request) {
        return null;
    }

    @Override
    public void execute(RequestValues request, Callback<ResponseValue> callback) {
        // Each call starts a fresh task, since an AsyncTask instance runs only once.
        FetchNewDefinitionsUseCaseAsyncTask task = new FetchNewDefinitionsUseCaseAsyncTask(abTestDataRepository, callback);
        task.execute();
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValue implements  UseCase.ResponseValue {

        /**
         * Holds the value fetchNewDefinitions returned; within this use case it is set only from a
         * non-null result.
         */
        public AbTestData abTestData;

        public ResponseValue(AbTestData abTestData) {
            this.abTestData = abTestData;
        }

        public AbTestData getAbTestData() {
            return abTestData;
        }
    }

    public static class FetchNewDefinitionsUseCaseAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<AbTestData>> {

        public AbTestDataRepository abTestDataRepository;
        public Callback<ResponseValue> callback;

        public FetchNewDefinitionsUseCaseAsyncTask(AbTestDataRepository abTestDataRepository, Callback<ResponseValue> callback) {
            this.abTestDataRepository = abTestDataRepository;
            this.callback = callback;
        }

        @Override
        public AsyncTaskResult<AbTestData> doInBackground(Void... params) {

            try {

                AbTestData newAbTestData = abTestDataRepository.fetchNewDefinitions();
                // Runs only after the fetch succeeds; if the cleanup throws, the fetched data is
                // dropped and the caller sees only the error.
                abTestDataRepository.deleteExpiredBannedFlags();
                return new AsyncTaskResult<>(newAbTestData);

            } catch (Exception e) {
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        public void onPostExecute(AsyncTaskResult<AbTestData> result) {
            if (result.getError() != null) {
                if (callback != null) {
                    callback.onError(result.getError());
                    return;
                }
            }

            // When fetchNewDefinitions returns null without throwing, neither onError nor
            // onSuccess is called, so a caller waiting on the callback gets no answer.
            if (result.getResult() != null) {
                if (callback != null) callback.onSuccess(new ResponseValue(result.getResult()));
            }
        }
    }
}
