/*
 * Base type for the use cases: each supplies a direct execute returning P and a callback form
 * reporting through Callback.
 */
package com.syletia.laquesis.domain.useCases;

import com.syletia.laquesis.common.Callback;

public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {

    public interface RequestValues {}

    public interface ResponseValue {}

    public abstract P execute(Q request);

    public abstract void execute(Q request, Callback<P> callback);
}
