/*
 * Answers whether one flag is enabled, synchronously, by passing the request's Flag to the
 * repository's isFlagEnabled and wrapping the boolean in a ResponseValue.
 */
package com.syletia.laquesis.domain.useCases.flags;

import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

public class IsFlagEnabledUseCase extends UseCase<IsFlagEnabledUseCase.RequestValues, IsFlagEnabledUseCase.ResponseValue> {

    public AbTestDataRepository abTestDataRepository;

    public IsFlagEnabledUseCase(AbTestDataRepository abTestDataRepository) {
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public void execute(RequestValues request, Callback<ResponseValue> callback) {
    }

    @Override
    public ResponseValue execute(RequestValues request) {
        // Runs on the caller's thread and catches nothing; a null request throws
        // NullPointerException here, while a null Flag is passed on to the repository unchanged.
        return new ResponseValue(abTestDataRepository.isFlagEnabled(request.getFlag()));
    }

    public static class RequestValues implements UseCase.RequestValues {
        public Flag flag;

        public RequestValues(Flag flag) {
            this.flag = flag;
        }

        public Flag getFlag() {
            return flag;
        }
    }

    public static class ResponseValue implements  UseCase.ResponseValue {

        /**
         * A primitive boolean, so it is never null, unlike the list results of the other flag use
         * cases.
         */
        public boolean enabled;

        public ResponseValue(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
