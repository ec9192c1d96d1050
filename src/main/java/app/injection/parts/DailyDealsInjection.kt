package app.injection.parts

import ads.DailyDealsService
import app.injection.AppComponent
import app.network2.ApiModule
import com.norravia.homefeed.dailydeals.DailyDealsViewModel
import pl.velvolin.di.hilt.CountryCodeProvider

/* What is provided for the home feed's daily deals. */

/** The daily deals service on the app's host, built by its own module (ApiModule). */
fun AppComponent.dailyDealsService(): DailyDealsService = single("DailyDealsService") {
    ApiModule.provideApiService(baseHost(), apiClient(), jsonConverterFactory(), loggingInterceptor())
}

interface DailyDealsViewModels : ViewModelScopeBase {
    /** The market is the app's country code. */
    fun viewModelsDailyDeals(): ViewModelCreators = mapOf(
        DailyDealsViewModel::class.java to {
            DailyDealsViewModel(app.dailyDealsService(), CountryCodeProvider.provideCountryCode(app.country()), app.userSession(), app.tracker2())
        },
    )
}
