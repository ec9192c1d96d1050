package app.injection.parts

import app.injection.AppComponent
import com.fixeads.olxportugal.R
import com.syletia.posting.CatalogueApi
import com.syletia.posting.catalogs.CatalogsSuggestionsActivity
import com.syletia.posting.catalogs.CatalogsSuggestionsActivityInjector
import com.syletia.posting.catalogs.CatalogsSuggestionsActivityMembersInjector
import com.syletia.posting.catalogs.viewmodel.CatalogsViewModel

/*
 * The posting form's catalogue suggestions: the catalogue service, the suggestions screen's
 * injector and the posting form's catalogue view model.
 */

/** The posting service's catalogue search and catalogue offers (its search path is absolute, so only the host counts). */
fun AppComponent.catalogueApi(): CatalogueApi = single("CatalogueApi") { retrofit().create(CatalogueApi::class.java) }

interface CatalogueSuggestionsScreens : ScreenScope, CatalogsSuggestionsActivityInjector {

    override fun injectCatalogsSuggestionsActivity(catalogsSuggestionsActivity: CatalogsSuggestionsActivity) {
        CatalogsSuggestionsActivityMembersInjector.injectTracker(catalogsSuggestionsActivity, app.tracker2())
        CatalogsSuggestionsActivityMembersInjector.injectCountryCode(catalogsSuggestionsActivity, app.application.getString(R.string.country_code))
    }
}

interface CatalogueSuggestionsViewModels : ViewModelScopeBase {
    fun viewModelsCatalogueSuggestions(): ViewModelCreators = mapOf(
        CatalogsViewModel::class.java to {
            CatalogsViewModel(
                app.catalogueApi(),
                app.tracker2(),
                app.categoriesProvider(),
                app.experimentHelper(),
                app.application.getString(R.string.country_code),
            )
        },
    )
}
