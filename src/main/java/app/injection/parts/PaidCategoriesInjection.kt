/*
 * Injects the paid categories and subcategories fragments and registers their two view models.
 * Both fragments take the same three values through their own members injectors: the categories
 * provider, deliveryTracker() and trackingHelperParameters(). Each time a view model is created,
 * it is built over monetizationApi() together with a use case made for that one call.
 */
package app.injection.parts

import com.syletia.olx.monetization.domain.usecase.GetPaidCategoriesUseCase
import com.syletia.olx.monetization.domain.usecase.GetSubcategories
import com.syletia.olx.monetization.presentation.categories.CategoriesFragment
import com.syletia.olx.monetization.presentation.categories.CategoriesFragmentInjector
import com.syletia.olx.monetization.presentation.categories.CategoriesFragmentMembersInjector
import com.syletia.olx.monetization.presentation.categories.SubcategoriesFragment
import com.syletia.olx.monetization.presentation.categories.SubcategoriesFragmentInjector
import com.syletia.olx.monetization.presentation.categories.SubcategoriesFragmentMembersInjector
import com.syletia.olx.monetization.presentation.categories.viewmodel.CategoriesViewModel
import com.syletia.olx.monetization.presentation.categories.viewmodel.SubCategoriesViewModel

/* The promote and pay flow: so far the paid categories lists of PaidCategoriesActivity, the categories and a category's packets. */

interface PaidCategoriesFragments : FragmentScopeBase, CategoriesFragmentInjector, SubcategoriesFragmentInjector {

    override fun injectCategoriesFragment(categoriesFragment: CategoriesFragment) {
        CategoriesFragmentMembersInjector.injectCategoriesProvider(categoriesFragment, app.categoriesProvider())
        CategoriesFragmentMembersInjector.injectTracker(categoriesFragment, app.deliveryTracker())
        CategoriesFragmentMembersInjector.injectTrackingHelperParameters(categoriesFragment, app.trackingHelperParameters())
    }

    /**
     * Same three fields as the categories fragment, here set through
     * SubcategoriesFragmentMembersInjector.
     */
    override fun injectSubcategoriesFragment(subcategoriesFragment: SubcategoriesFragment) {
        SubcategoriesFragmentMembersInjector.injectCategoriesProvider(subcategoriesFragment, app.categoriesProvider())
        SubcategoriesFragmentMembersInjector.injectTracker(subcategoriesFragment, app.deliveryTracker())
        SubcategoriesFragmentMembersInjector.injectTrackingHelperParameters(subcategoriesFragment, app.trackingHelperParameters())
    }
}

interface PaidCategoriesViewModels : ViewModelScopeBase {
    fun viewModelsPaidCategories(): ViewModelCreators = mapOf(
        CategoriesViewModel::class.java to {
            // monetizationApi() is passed twice, once inside GetPaidCategoriesUseCase and once
            // directly. The view model also receives the same categories provider that the
            // fragments get.
            CategoriesViewModel(savedStateHandle, GetPaidCategoriesUseCase(app.monetizationApi()), app.categoriesProvider(), app.monetizationApi(), app.experimentHelper())
        },
        SubCategoriesViewModel::class.java to {
            // Subcategories use GetSubcategories over the same service and, unlike the categories
            // model, take no categories provider.
            SubCategoriesViewModel(savedStateHandle, GetSubcategories(app.monetizationApi()), app.experimentHelper())
        },
    )
}
