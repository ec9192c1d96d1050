/*
 * Builds the parts module's repositories and widget factories by hand. Each provide method
 * constructs new implementation objects on every call and returns them typed as the module's
 * interfaces, building any remote providers from the Context it is given. No state is kept between
 * calls, so calling a method twice gives two separate instances. The two widget factories do not
 * build a SelectRepository themselves, so the caller first gets one from
 * provideSelectTreeWidgetRepository and can pass that same instance to both.
 */
package quadavan.module

import android.content.Context
import com.norravia.motors_parts_module.impl.infrastructure.repository.CarPartsServiceFactory
import com.norravia.motors_parts_module.impl.infrastructure.repository.ModuleConfigurationManagementRepository
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.CacheCarPartsTaxonomyRepository
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.CompatibilityPartsRepositoryIml
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.RemoteAdCompatibilityProvider
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.RemoteCompatibilityPartsProvider
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.RemoteConfigurationManagementProvider
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.SellerSettingsPartsApolloProviderImpl
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.SellerSettingsRepositoryImpl
import com.norravia.motors_parts_module.impl.view.ui.WidgetComposableFactoryView
import com.norravia.motors_parts_module.impl.view.ui.WidgetFactoryView
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.SelectTreeWidget
import com.norravia.motors_parts_module.infrastructure.repository.RepositoryModule as TaxonomyRepository
import com.norravia.motors_parts_module.infrastructure.repository.CompatibilityDataSource
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView as WidgetComposableFactory
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory
import app.datasource.ConfigurationRepository
import app.repository.ListingRepository
import repositories.SelectRepository

/**
 * Shares its simple name with the imported module repository interface, which is why that
 * interface is referred to under the alias TaxonomyRepository.
 */
class RepositoryModule {
    /**
     * Joins two remote providers, one for parts compatibility and one for ad compatibility, into
     * one CompatibilityDataSource; both are built from the same context.
     */
    fun provideCompatibilityPartsRepository(context: Context): CompatibilityDataSource =
        CompatibilityPartsRepositoryIml(
            compatibilityPartsProvider = RemoteCompatibilityPartsProvider(context = context),
            adCompatibilityProvider = RemoteAdCompatibilityProvider(context = context),
        )

    /**
     * The taxonomy is read through a listing repository over the car parts service built from the
     * context.
     */
    fun provideCarPartsTaxonomyRepository(context: Context): TaxonomyRepository =
        CacheCarPartsTaxonomyRepository(
            listingRepository = ListingRepository(
                CarPartsServiceFactory.createService(context)
            ),
        )

    /**
     * The context goes only to the seller-settings provider, and the repository implementation
     * wraps that provider.
     */
    fun provideSellerSettingsRepository(context: Context): SellerSettingsRepository {
        return SellerSettingsRepositoryImpl(
            SellerSettingsPartsApolloProviderImpl(context)
        )
    }

    /**
     * Passes the repository unchanged to WidgetComposableFactoryView, which is returned as the
     * Compose-side factory interface.
     */
    fun provideWidgetComposableFactory(
        selectTreeWidgetRepository: SelectRepository,
    ): WidgetComposableFactory {
        return WidgetComposableFactoryView(selectTreeWidgetRepository)
    }

    /**
     * Counterpart of provideWidgetComposableFactory for the WidgetFactory interface, built around
     * the same kind of select-tree repository.
     */
    fun provideWidgetFactory(
        selectTreeWidgetRepository: SelectRepository
    ): WidgetFactory {
        return WidgetFactoryView(selectTreeWidgetRepository)
    }

    /**
     * The select-tree widgets' own repository (the parts DAO it was read from is out of the build).
     */
    fun provideSelectTreeWidgetRepository(
        appContext: Context,
    ): SelectRepository {
        // Each call creates its own DefaultRepository, so a caller that wants both widget
        // factories to share one must keep this result and pass it to each.
        return SelectTreeWidget.DefaultRepository()
    }

    /**
     * Wraps a remote configuration-management provider built from the context and returns it as
     * the app-level ConfigurationRepository type.
     */
    fun provideConfigurationManagementRepository(
        context: Context
    ): ConfigurationRepository {
        return ModuleConfigurationManagementRepository(
            configurationManagementProvider = RemoteConfigurationManagementProvider(
                context = context
            )
        )
    }
}
