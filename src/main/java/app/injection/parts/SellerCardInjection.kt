/*
 * Supplies a single view model creator for the seller ad card. Each creation builds the profile
 * use case and the category metadata use case over listingApi(), plus two mappers, and passes the
 * tracker and the current locale.
 */
package app.injection.parts

import com.norravia.listing.selleradcard.SellerAdCardExperimentViewModel
import com.norravia.listing.selleradcard.usecase.SellerAdCardProfileUseCase
import com.norravia.listing.selleradcard.usecase.SellerCategoryMetadataUseCase
import listing.mapper.CategoryMetadataMapper
import listing.mapper.UserProfileMapper

/* The search results: the seller card's view model (the business seller's popup of the results list). */

interface SellerCardViewModels : ViewModelScopeBase {
    fun viewModelsSellerCard(): ViewModelCreators = mapOf(
        SellerAdCardExperimentViewModel::class.java to {
            // The locale is the first entry of the configuration's locale list, read once at
            // creation. A later locale change does not reach a view model that already exists.
            SellerAdCardExperimentViewModel(
                SellerAdCardProfileUseCase(app.listingApi()),
                SellerCategoryMetadataUseCase(app.listingApi()),
                UserProfileMapper(),
                CategoryMetadataMapper(app.categoriesProvider()),
                app.tracker(),
                app.application.resources.configuration.locales[0],
            )
        },
    )
}
