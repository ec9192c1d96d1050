/*
 * Builds the ParameterHelper in ParameterModule from currency state, the UserApi, parameter
 * storage and a FilterFieldsFactory, forwarding all four unchanged; a null helper throws
 * NullPointerException.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.parameter.FilterFieldsFactory;
import com.norravia.common.parameter.ParameterDataStorage;
import com.norravia.common.parameter.ParameterHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.velvolin.logic.connection.services.restapi.UserApi;

public abstract class ParameterRepoProvider implements Factory {
    /**
     * Needs a FilterFieldsFactory, the type ParameterProvider returns, so one must exist before
     * this helper can be built.
     */
    public static ParameterHelper provideParameterRepo(CurrencyParameterState currencyParameterState, UserApi userApi, ParameterDataStorage parameterDataStorage, FilterFieldsFactory filterFieldsFactory) {
        return Preconditions.checkNotNullFromProvides(ParameterModule.Companion.provideParameterHelper(currencyParameterState, userApi, parameterDataStorage, filterFieldsFactory));
    }
}
