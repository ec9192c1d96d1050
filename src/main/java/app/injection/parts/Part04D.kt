package app.injection.parts

import app.parameters.ParameterDefinitionsRepository
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.homefeed.category.CategorySectionViewModel
import jobs.JobsHomepageHelper

/* What part 04 provides for the home feed's categories section (job 7). */

interface Part04dViewModels : ViewModelScopeBase {
    fun viewModels04d(): ViewModelCreators = mapOf(
        CategorySectionViewModel::class.java to {
            val storage = ParameterDefinitionsRepository(app.application, app.parameterDefinitionsDataStore())
            CategorySectionViewModel(
                app.categoriesProvider(),
                app.tracker2(),
                app.experimentHelper(),
                FilterFieldsFactory(app.application, app.currencyParameterState(), false, storage) { false },
                app.paramFieldsControllerHelper(),
                app.currencyParameterState(),
                app.viewTypeStore(),
                app.searchParameters(),
                app.userSession(),
                JobsHomepageHelper(app.application),
            )
        },
    )
}
