package app.injection.parts

import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.SellerSettingsPartsApolloProviderImpl
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.SellerSettingsRepositoryImpl
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.SelectTreeWidget
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView
import com.norravia.motors_parts_module.impl.view.ui.WidgetComposableFactoryView as ComposableFactory

/*
 * Part 06's car-parts compatibility (job 28, p06o): the parts module's composable widget factory and
 * seller-settings repository that the ad page reads, built as quadavan.module.RepositoryModule builds
 * them (the factory over the widgets' select-tree repository, as Part04Results13's widget factory).
 */
interface Part06P06oSingletons : SingletonScope {

    fun widgetComposableFactory(): WidgetComposableFactoryView =
        app.single("com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView") {
            ComposableFactory(SelectTreeWidget.DefaultRepository())
        }

    fun sellerSettingsRepository(): SellerSettingsRepository =
        app.single("com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository") {
            SellerSettingsRepositoryImpl(SellerSettingsPartsApolloProviderImpl(app.application))
        }
}
