package app.injection.parts

import app.homescreen.HomefeedApiClient
import app.injection.AppComponent
import app.parameters.ParameterDefinitionsRepository
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import com.norravia.homefeed.banner.BannerViewModel
import json.JsonCodec
import pl.velvolin.di.hilt.CountryCodeProvider
import pl.velvolin.di.hilt.NetworkModule
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.homefeed.category.CategorySectionViewModel
import jobs.JobsHomepageHelper

/* What is provided for the home feed's categories section and banner. */

/** The onboarding content service (the banners) on the app's host, built by NetworkModule. */
fun AppComponent.homefeedApiClient(): HomefeedApiClient = single("HomefeedApiClient") {
    NetworkModule.provideHomefeedApiClient(baseHost(), okHttpClient(), SynchronousCallAdapterFactory(bugTracker()), jsonConverterFactory(), loggingInterceptor())
}

interface CategorySectionAndBannerViewModels : ViewModelScopeBase {
    fun viewModelsCategorySectionAndBanner(): ViewModelCreators = mapOf(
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
        // The market is the app's country code, the language the device's; the answered banners are kept in "homefeed_banners" (name chosen).
        BannerViewModel::class.java to {
            BannerViewModel(
                app.homefeedApiClient(),
                CountryCodeProvider.provideCountryCode(app.country()),
                app.languageProvider().get(),
                app.application.getSharedPreferences("homefeed_banners", 0),
                JsonCodec,
                app.tracker(),
                app.experimentHelper(),
                app.appCoroutineDispatchers(),
            )
        },
    )
}
