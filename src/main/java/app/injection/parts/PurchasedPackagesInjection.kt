/*
 * Injects the purchased packages activity, the paid categories activity and the variants bottom
 * sheet, and supplies the packages view model creator. Every tracker slot here takes
 * app.deliveryTracker(). The paid categories screen and the sheet also take the shared tracking
 * parameters.
 */
package app.injection.parts

import com.syletia.olx.monetization.domain.usecase.GetPacketsUseCase
import com.syletia.olx.monetization.presentation.categories.PaidCategoriesActivity
import com.syletia.olx.monetization.presentation.categories.PaidCategoriesActivityInjector
import com.syletia.olx.monetization.presentation.packages.PackagesActivity
import com.syletia.olx.monetization.presentation.packages.PackagesActivityInjector
import com.syletia.olx.monetization.presentation.packages.PackagesViewModel
import com.syletia.olx.monetization.presentation.variants.BottomSheetInjector
import com.syletia.olx.monetization.presentation.variants.VariantsBottomSheetFragment

/* The purchased packages (PackagesActivity, opened from the account tab and my ads), the paid categories screen it opens and the included categories sheet. */

interface PurchasedPackagesScreens : ScreenScope, PackagesActivityInjector, PaidCategoriesActivityInjector {

    override fun injectActivity(activity: PackagesActivity) {
        // Besides the tracker, the packages screen gets the categories provider, but it gets no
        // tracking parameters.
        activity.tracker = app.deliveryTracker()
        activity.categoriesProvider = app.categoriesProvider()
    }

    override fun injectPaidCategoriesActivity(paidCategoriesActivity: PaidCategoriesActivity) {
        // These are the same three sources the promote screen uses: the experiment helper, the
        // delivery tracker and the tracking parameters.
        paidCategoriesActivity.experimentHelper = app.experimentHelper()
        paidCategoriesActivity.tracker = app.deliveryTracker()
        paidCategoriesActivity.trackingHelperParameters = app.trackingHelperParameters()
    }
}

interface PurchasedPackagesFragments : FragmentScopeBase, BottomSheetInjector {

    override fun inject(fragment: VariantsBottomSheetFragment) {
        // The sheet's trackingHelper is the delivery tracker, so it reports the same way as the
        // two activities above.
        fragment.trackingHelper = app.deliveryTracker()
        fragment.trackingHelperParameters = app.trackingHelperParameters()
    }
}

interface PurchasedPackagesViewModels : ViewModelScopeBase {
    /**
     * Each time the creator runs, it makes a new GetPacketsUseCase over app.monetizationApi(). The
     * view model takes no savedStateHandle.
     */
    fun viewModelsPurchasedPackages(): ViewModelCreators = mapOf(
        PackagesViewModel::class.java to { PackagesViewModel(GetPacketsUseCase(app.monetizationApi())) },
    )
}
