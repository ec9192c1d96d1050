/*
 * Produces the FilterFieldsFactory through ParameterModule.createDefaultParameterFactory from a
 * Context, currency state, configuration preferences, a raw Optional, parameter storage and an
 * experiment helper, each passed on unchanged; a null factory throws.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.parameter.FilterFieldsFactory;
import com.norravia.common.parameter.ParameterDataStorage;

import core.util.ExperimentHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import config.ConfigurationPreference;

import java.util.Optional;

public abstract class ParameterProvider implements Factory {
    /**
     * The Optional is raw, so its content type is not checked here, and an empty Optional is
     * forwarded as is.
     */
    public static FilterFieldsFactory provideParameter(Context context, CurrencyParameterState currencyParameterState, ConfigurationPreference configurationPreference, Optional optional, ParameterDataStorage parameterDataStorage, ExperimentHelper experimentHelper) {
        return Preconditions.checkNotNullFromProvides(ParameterModule.Companion.createDefaultParameterFactory(context, currencyParameterState, configurationPreference, optional, parameterDataStorage, experimentHelper));
    }
}
