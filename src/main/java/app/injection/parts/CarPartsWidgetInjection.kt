package app.injection.parts

import com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory
import quadavan.module.RepositoryModule

/*
 * The search results screen: the car-parts widget factory that SearchResultFragment
 * reads (factoryView), built by quadavan.module.RepositoryModule over its select-tree repository (the
 * widgets' own DefaultRepository, no nodes: the parts module's Room PartsDao is out of the build).
 */

interface CarPartsWidgetSingletons : SingletonScope {

    fun widgetFactory(): WidgetFactory =
        app.single("com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory") {
            RepositoryModule().run { provideWidgetFactory(provideSelectTreeWidgetRepository(app.application)) }
        }
}
