/*
 * Supplies Hilt with the app-wide parameter and filter objects, each built once in the singleton
 * component. FilterFieldsFactory is the shared piece: it is built from CurrencyParameterState and
 * ParameterDataStorage, then handed to both the search parameters controller and the parameter
 * helper, so Hilt must create it before either of them. The helper gets network access only as a
 * function from category id to search parameters, not as the API object itself.
 */
package pl.velvolin.di.hilt

import android.content.Context
import categories.CategoriesProvider
import com.norravia.common.network.consumeHeaders
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.ParameterDataStorage
import com.norravia.common.parameter.ParameterDefinitionsDataStore
import com.norravia.common.parameter.ParameterHelper
import com.norravia.common.parameter.ParameterHelperImpl
import config.ConfigurationPreference
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import core.util.ExperimentHelper
import java.util.Optional
import javax.inject.Singleton
import util.orNull
import payandship.PayAndShipCategoriesProvider
import app.search.FeatureFlags
import app.search.SearchParametersController
import pl.velvolin.features.lanvomex.utils.LanvoMexHelper
import pl.velvolin.logic.connection.services.restapi.UserApi

@Module
@InstallIn(SingletonComponent::class)
interface ParameterModule {

    companion object {
        /**
         * Exposes a SearchParametersController under the FeatureFlags type, so code that injects
         * FeatureFlags receives this controller built from the shared helper, parameter state,
         * filter factory and categories.
         */
        @Provides
        @Singleton
        fun provideParamFieldsController(
            paramFieldsControllerHelper: ParamFieldsControllerHelper,
            parametersController: CurrencyParameterState,
            defaultParameterFactory: FilterFieldsFactory,
            categories: CategoriesProvider
        ): FeatureFlags {
            return SearchParametersController(
                paramFieldsControllerHelper,
                parametersController,
                defaultParameterFactory,
                categories,
            )
        }

        /**
         * Built from the application context only, so the single store holds no activity
         * reference.
         */
        @Provides
        @Singleton
        fun provideParameterDefinitionsDataStore(
            @ApplicationContext context: Context
        ): ParameterDefinitionsDataStore {
            return ParameterDefinitionsDataStore(context)
        }

        @Provides
        @Singleton
        fun provideParameterHelper(
            parametersController: CurrencyParameterState,
            restApi: UserApi,
            parameterDataStorage: ParameterDataStorage,
            defaultParameterFactory: FilterFieldsFactory,
        ): ParameterHelper {
            // The lambda sends the search parameters request through UserApi each time the helper
            // calls it with a category id, not when this provider runs, and passes the result
            // through consumeHeaders before returning it.
            return ParameterHelperImpl(
                parametersController,
                { categoryId -> restApi.getSearchParameters(categoryId).consumeHeaders() },
                parameterDataStorage,
                defaultParameterFactory,
            )
        }

        /**
         * Looks up one fixed experiment key; the result can change between calls, which is why the
         * factory below receives it wrapped in a lambda.
         */
        private fun isExperimentEnabled(experimentHelper: ExperimentHelper): Boolean {
            return experimentHelper.isEnabled("ER-1790")
        }

        @Provides
        @Singleton
        fun createDefaultParameterFactory(
            @ApplicationContext context: Context,
            parametersController: CurrencyParameterState,
            configurationPreference: ConfigurationPreference,
            @PayAndShip payAndShipCategoriesProvider: Optional<out PayAndShipCategoriesProvider>,
            parameterDataStorage: ParameterDataStorage,
            experimentHelper: ExperimentHelper,
        ): FilterFieldsFactory {
            // The third argument is computed once here: true when LanvoMex is enabled in the
            // configuration or the optional pay-and-ship provider is present, so LanvoMex off with
            // a provider bound still gives true. The trailing lambda instead re-reads the
            // experiment on every invocation.
            return FilterFieldsFactory(
                context,
                parametersController,
                LanvoMexHelper.isLanvoMexEnabled(configurationPreference) || payAndShipCategoriesProvider.orNull() != null,
                parameterDataStorage
            ) { isExperimentEnabled(experimentHelper) }
        }
    }
}
