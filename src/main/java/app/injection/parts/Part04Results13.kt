package app.injection.parts

import com.norravia.motors_parts_module.impl.view.ui.WidgetFactoryView
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.SelectTreeWidget
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory

/*
 * Part 04's search results screen (job 9): the car-parts widget factory that SearchResultFragment
 * reads (factoryView), built as quadavan.module.RepositoryModule.provideWidgetFactory builds it. Its
 * select-tree repository is the widgets' own DefaultRepository (no nodes) until
 * SelectTreeWidgetRepositoryImpl (over the parts module's Room PartsDao, nowhere yet) is joined.
 */

interface Part04Results13Singletons : SingletonScope {

    fun widgetFactory(): WidgetFactory =
        app.single("com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory") {
            WidgetFactoryView(SelectTreeWidget.DefaultRepository())
        }
}
