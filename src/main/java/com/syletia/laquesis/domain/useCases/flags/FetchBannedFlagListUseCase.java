/*
 * Reads the banned flag list in two ways: directly, returning getBannedFlagList on the caller's
 * thread, or through a callback, where an AsyncTask calls fetchBannedFlagList off the main thread
 * and posts the list or the caught exception back on it. The callback path, unlike
 * FetchDefinitionsUseCase, does not delete expired banned flags.
 */
package com.syletia.laquesis.domain.useCases.flags;

import android.os.AsyncTask;

import com.syletia.laquesis.common.AsyncTaskResult;
import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

import java.util.List;

public class FetchBannedFlagListUseCase extends UseCase<FetchBannedFlagListUseCase.RequestValues, FetchBannedFlagListUseCase.ResponseValue> {

    public AbTestDataRepository abTestDataRepository;

    public FetchBannedFlagListUseCase(AbTestDataRepository abTestDataRepository) {
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public void execute(RequestValues request, Callback<ResponseValue> callback) {
        // Each call builds a new task because an AsyncTask instance cannot be run twice; execute
        // should be called from the main thread.
        FetchBannedFlagListUseCaseAsyncTask task = new FetchBannedFlagListUseCaseAsyncTask(abTestDataRepository, callback);
        task.execute();
    }

    @Override
    public ResponseValue execute(RequestValues request) {
        // No try block is needed, since getBannedFlagList declares no exception; the request
        // argument is never read.
        return new ResponseValue(abTestDataRepository.getBannedFlagList());
    }

    public static class RequestValues implements UseCase.RequestValues {

    }

    public static class ResponseValue implements  UseCase.ResponseValue {

        public List<Flag> bannedFlagList;

        public ResponseValue(List<Flag> bannedFlagList) {
            this.bannedFlagList = bannedFlagList;
        }

        public List<Flag> getBannedFlagList() {
            return bannedFlagList;
        }
    }

    public static class FetchBannedFlagListUseCaseAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<List<Flag>>> {

        public AbTestDataRepository abTestDataRepository;
        public Callback<ResponseValue> callback;

        public FetchBannedFlagListUseCaseAsyncTask(AbTestDataRepository abTestDataRepository, Callback<ResponseValue> callback) {
            this.abTestDataRepository = abTestDataRepository;
            this.callback = callback;
        }

        @Override
        public AsyncTaskResult<List<Flag>> doInBackground(Void... params) {

            try {

                // Any exception from the fetch, checked or not, is caught below and becomes the
                // error that onPostExecute reports.
                List<Flag> flagList = abTestDataRepository.fetchBannedFlagList();
                return new AsyncTaskResult<>(flagList);

            } catch (Exception e) {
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

            // Only a non-null list reaches onSuccess; an empty one is still delivered.
            if (result.getResult() != null) {
                if (callback != null) callback.onSuccess(new ResponseValue(result.getResult()));
            }
        }
    }

}
