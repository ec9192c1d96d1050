/*
 * Asks ParameterModule.provideParamFieldsController to assemble its result from the
 * field-controller helper, currency state, filter-field factory and categories, forwarding each
 * unchanged; a null result throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.parameter.FilterFieldsFactory;
import com.norravia.common.parameter.ParamFieldsControllerHelper;

import categories.CategoriesProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.search.FeatureFlags;

public abstract class ParamFieldsControllerProvider implements Factory {
    /**
     * The return type is app.search.FeatureFlags from the import, which shadows the FeatureFlags
     * singleton in this package.
     */
    public static FeatureFlags provideParamFieldsController(ParamFieldsControllerHelper paramFieldsControllerHelper, CurrencyParameterState currencyParameterState, FilterFieldsFactory filterFieldsFactory, CategoriesProvider categoriesProvider) {
        return Preconditions.checkNotNullFromProvides(ParameterModule.Companion.provideParamFieldsController(paramFieldsControllerHelper, currencyParameterState, filterFieldsFactory, categoriesProvider));
    }
}
