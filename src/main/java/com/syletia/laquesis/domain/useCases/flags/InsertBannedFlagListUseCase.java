/*
 * Stores a list of banned flags from a background AsyncTask. The request travels from execute into
 * the task's varargs as params[0]. doInBackground first deletes expired banned flags and then
 * inserts the given list, and onPostExecute reports onError for a caught exception or onSuccess
 * with an empty ResponseValue otherwise.
 */
package com.syletia.laquesis.domain.useCases.flags;

import android.os.AsyncTask;

import com.syletia.laquesis.common.AsyncTaskResult;
import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

import java.util.List;

public class InsertBannedFlagListUseCase extends UseCase<InsertBannedFlagListUseCase.RequestValues, InsertBannedFlagListUseCase.ResponseValue> {

    public AbTestDataRepository abTestDataRepository;

    public InsertBannedFlagListUseCase(AbTestDataRepository abTestDataRepository) {
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public ResponseValue execute(RequestValues request) {
        return null;
    }

    @Override
    public void execute(RequestValues request, Callback<ResponseValue> callback) {
        InsertBannedFlagListUseCaseAsyncTask task = new InsertBannedFlagListUseCaseAsyncTask(abTestDataRepository, callback);
        // The request is read back as params[0]; a null request becomes a one-element array
        // holding null.
        task.execute(request);
    }

    public static class RequestValues implements UseCase.RequestValues {
        public List<Flag> bannedFlagList;

        public RequestValues(List<Flag> bannedFlagList) {
            this.bannedFlagList = bannedFlagList;
        }

        /**
         * A null requestValues makes this throw NullPointerException, which doInBackground catches
         * and reports through onError.
         */
        public static List<Flag> extractBannedFlagList(RequestValues requestValues) {
            return requestValues.bannedFlagList;
        }
    }

    public static class ResponseValue implements  UseCase.ResponseValue {
    }

    public static class InsertBannedFlagListUseCaseAsyncTask extends AsyncTask<RequestValues, Void, AsyncTaskResult<Void>> {

        public AbTestDataRepository abTestDataRepository;
        public Callback<ResponseValue> callback;

        public InsertBannedFlagListUseCaseAsyncTask(AbTestDataRepository abTestDataRepository, Callback<ResponseValue> callback) {
            this.abTestDataRepository = abTestDataRepository;
            this.callback = callback;
        }

        @Override
        public AsyncTaskResult<Void> doInBackground(RequestValues... params) {

            try {

                // Cleanup runs before the insert, so if it throws the new list is never stored; a
                // null or empty list is passed to insertBannedFlagList unchecked.
                abTestDataRepository.deleteExpiredBannedFlags();
                abTestDataRepository.insertBannedFlagList(RequestValues.extractBannedFlagList(params[0]));
                return new AsyncTaskResult<>(null);

            } catch (Exception e) {
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        public void onPostExecute(AsyncTaskResult<Void> result) {
            if (result.getError() != null) {
                if (callback != null) {
                    callback.onError(result.getError());
                    return;
                }
            }

            // Reached on success and also when an error exists but callback is null, in which case
            // the null check makes it do nothing.
            if (callback != null) callback.onSuccess(new ResponseValue());
        }
    }

}
