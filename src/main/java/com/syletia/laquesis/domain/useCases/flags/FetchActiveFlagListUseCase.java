/*
 * Gives two ways to read the active flag list. The direct execute returns the repository's
 * getActiveFlagList on the calling thread. The callback form runs fetchActiveFlagList in an
 * AsyncTask and hands the list to onSuccess, or the caught exception to onError, on the main
 * thread.
 */
package com.syletia.laquesis.domain.useCases.flags;

import android.os.AsyncTask;

import com.syletia.laquesis.common.AsyncTaskResult;
import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

import java.util.List;

public class FetchActiveFlagListUseCase extends UseCase<FetchActiveFlagListUseCase.RequestValues, FetchActiveFlagListUseCase.ResponseValue> {

    public AbTestDataRepository abTestDataRepository;

    public FetchActiveFlagListUseCase(AbTestDataRepository abTestDataRepository) {
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public void execute(RequestValues request, Callback<ResponseValue> callback) {
        // Returns at once; the result arrives later through callback, and a new task is created
        // because an AsyncTask can be executed only once.
        FetchActiveFlagListUseCaseAsyncTask task = new FetchActiveFlagListUseCaseAsyncTask(abTestDataRepository, callback);
        task.execute();
    }

    @Override
    public ResponseValue execute(RequestValues request) {
        // Runs on the caller's thread without catching anything; request is ignored, so null is
        // accepted.
        return new ResponseValue(abTestDataRepository.getActiveFlagList());
    }

    public static class RequestValues implements UseCase.RequestValues {

    }

    public static class ResponseValue implements  UseCase.ResponseValue {

        public List<Flag> activeFlagList;

        public ResponseValue(List<Flag> activeFlagList) {
            this.activeFlagList = activeFlagList;
        }

        public List<Flag> getActiveFlagList() {
            return activeFlagList;
        }
    }

    public static class FetchActiveFlagListUseCaseAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<List<Flag>>> {

        public AbTestDataRepository abTestDataRepository;
        public Callback<ResponseValue> callback;

        public FetchActiveFlagListUseCaseAsyncTask(AbTestDataRepository abTestDataRepository, Callback<ResponseValue> callback) {
            this.abTestDataRepository = abTestDataRepository;
            this.callback = callback;
        }

        @Override
        public AsyncTaskResult<List<Flag>> doInBackground(Void... params) {

            try {

                List<Flag> flagList = abTestDataRepository.fetchActiveFlagList();
                return new AsyncTaskResult<>(flagList);

            } catch (Exception e) {
                // The exception is kept rather than thrown, since one escaping doInBackground
                // would never reach the callback.
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        public void onPostExecute(AsyncTaskResult<List<Flag>> result) {
            if (result.getError() != null) {
                if (callback != null) {
                    callback.onError(result.getError());
                    return;
                }
            }

            // A null list with no error produces no callback at all; an empty list still reaches
            // onSuccess.
            if (result.getResult() != null) {
                if (callback != null) callback.onSuccess(new ResponseValue(result.getResult()));
            }
        }
    }
}
