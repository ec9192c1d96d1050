/*
 * Sends a given flag list to the repository's updateActiveFlagList from a background AsyncTask.
 * execute hands the request to the task, doInBackground passes its flag list on, and onPostExecute
 * on the main thread calls onError with any caught exception or onSuccess with an empty
 * ResponseValue. Unlike InsertBannedFlagListUseCase, no expired-flag cleanup runs first.
 */
package com.syletia.laquesis.domain.useCases.flags;

import android.os.AsyncTask;

import com.syletia.laquesis.common.AsyncTaskResult;
import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

import java.util.List;

public class UpdateFlagUseCase extends UseCase<UpdateFlagUseCase.RequestValues, UpdateFlagUseCase.ResponseValue> {

    public AbTestDataRepository abTestDataRepository;

    public UpdateFlagUseCase(AbTestDataRepository abTestDataRepository) {
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public ResponseValue execute(RequestValues request) {
        return null;
    }

    @Override
    public void execute(RequestValues request, Callback<ResponseValue> callback) {
        UpdateFlagUseCaseAsyncTask task = new UpdateFlagUseCaseAsyncTask(abTestDataRepository, callback);
        // The request reaches doInBackground as params[0]; the task is new each time because an
        // AsyncTask runs only once.
        task.execute(request);
    }

    public static class RequestValues implements UseCase.RequestValues {

        public List<Flag> flagList;

        public RequestValues(List<Flag> flagList) {
            this.flagList = flagList;
        }

        /**
         * Throws NullPointerException for a null requestValues; inside doInBackground that
         * exception is caught and delivered through onError.
         */
        public static List<Flag> extractFlagList(RequestValues requestValues) {
            return requestValues.flagList;
        }
    }

    public static class ResponseValue implements  UseCase.ResponseValue {
    }

    public static class UpdateFlagUseCaseAsyncTask extends AsyncTask<RequestValues, Void, AsyncTaskResult<Void>> {

        public AbTestDataRepository abTestDataRepository;
        public Callback<ResponseValue> callback;

        public UpdateFlagUseCaseAsyncTask(AbTestDataRepository abTestDataRepository, Callback<ResponseValue> callback) {
            this.abTestDataRepository = abTestDataRepository;
            this.callback = callback;
        }

        @Override
        public AsyncTaskResult<Void> doInBackground(RequestValues... params) {

            try {

                // updateActiveFlagList declares no checked exception, so the catch below only sees
                // runtime exceptions such as one from a null request.
                abTestDataRepository.updateActiveFlagList(RequestValues.extractFlagList(params[0]));
                return new AsyncTaskResult<>(null);

            } catch (Exception e) {
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        public void onPostExecute(AsyncTaskResult<Void> result) {
            // With an error and a null callback, control falls through to the success line, where
            // the callback check again stops any call.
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
