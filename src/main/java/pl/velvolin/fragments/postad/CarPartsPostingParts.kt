package pl.velvolin.fragments.postad

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.norravia.common.category.model.SimpleCategory
import com.norravia.motors_parts_module.infrastructure.repository.RepositoryModule
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory
import com.syletia.olx.posting.models.ParameterField

/*
 * What CarPartsPostingExperimentWrapper.setSelectedCategoryWithParentsAndCreateWithBindingPartsTaxonomyView
 * is handed (written from its reads): the chosen category with its parents and the form's fields,
 * and where the parts-taxonomy widget goes.
 */

class PartsData(
    val category: SimpleCategory,
    val parents: List<SimpleCategory>?,
    val postFields: LinkedHashMap<String, ParameterField>,
    val taxonomyPartsRepository: RepositoryModule,
)

class BaseCardTextBinding2(
    val widgetFactory: WidgetFactory,
    val activity: FragmentActivity,
    val fragmentManager: FragmentManager,
    val rootView: View,
)
