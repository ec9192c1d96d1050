package app.injection.parts

import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView
import quadavan.module.RepositoryModule

/*
 * The car-parts compatibility: the parts module's composable widget factory and
 * seller-settings repository that the ad page reads, built by quadavan.module.RepositoryModule (the
 * factory over its select-tree repository, as the search results' widget factory).
 */
interface CarPartsCompatibilityWidgetSingletons : SingletonScope {

    fun widgetComposableFactory(): WidgetComposableFactoryView =
        app.single("com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView") {
            RepositoryModule().run { provideWidgetComposableFactory(provideSelectTreeWidgetRepository(app.application)) }
        }

    fun sellerSettingsRepository(): SellerSettingsRepository =
        app.single("com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository") {
            RepositoryModule().provideSellerSettingsRepository(app.application)
        }
}
